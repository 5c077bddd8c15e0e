/*
 * Returns each constructor argument unchanged; a null original becomes this.
 */
package hi;

import java.util.List;

import ei.c1_2;
import names.Name;
import types.TypeModel;

/** Stand-in for kotlin-reflect's ValueParameterDescriptorImpl, under its shrunk name, for androidx/activity/p_2.kt. */
public class v0_2 implements c1_2 {
    private final ei.a_2 containingDeclaration;
    private final c1_2 original;
    private final int index;
    private final List<Object> annotations;
    private final Name name;
    private final TypeModel type;
    private final boolean declaresDefaultValue;
    private final boolean crossinline;
    private final boolean noinline;
    private final TypeModel varargElementType;
    private final Object source;

    public v0_2(ei.a_2 containingDeclaration, c1_2 original, int index, List<Object> annotations, Name name, TypeModel type,
            boolean declaresDefaultValue, boolean crossinline, boolean noinline, TypeModel varargElementType, Object source) {
        this.containingDeclaration = containingDeclaration;
        this.original = original == null ? this : original;
        this.index = index;
        this.annotations = annotations;
        this.name = name;
        this.type = type;
        this.declaresDefaultValue = declaresDefaultValue;
        this.crossinline = crossinline;
        this.noinline = noinline;
        this.varargElementType = varargElementType;
        this.source = source;
    }

    public ei.a_2 getContainingDeclaration() {
        return containingDeclaration;
    }

    public c1_2 getOriginal() {
        return original;
    }

    public TypeModel getType() {
        return type;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public List<Object> getAnnotations() {
        return annotations;
    }

    @Override
    public Name getName() {
        return name;
    }

    /**
     * B0 returns the stored flag as given, while kotlin-reflect's declaresDefaultValue also
     * requires the containing callable to be a real declaration, not a fake override.
     */
    @Override
    public boolean B0() {
        return declaresDefaultValue;
    }

    @Override
    public boolean h0() {
        return crossinline;
    }

    @Override
    public boolean d0() {
        return noinline;
    }

    @Override
    public TypeModel q0() {
        return varargElementType;
    }

    @Override
    public Object i() {
        return source;
    }
}
