package bi;

import java.util.Map;

import types.ConcreteType;
import types.TypeConstructorRef;
import types.TypeModel;

/** Stand-in for kotlin-reflect's KotlinBuiltIns, under its shrunk name, for androidx/activity/p_2.kt. */
public class j_2 {
    private static final Map<String, String> PRIMITIVE_ARRAYS = Map.of(
            "kotlin.BooleanArray", "kotlin.Boolean", "kotlin.CharArray", "kotlin.Char", "kotlin.ByteArray", "kotlin.Byte",
            "kotlin.ShortArray", "kotlin.Short", "kotlin.IntArray", "kotlin.Int", "kotlin.FloatArray", "kotlin.Float",
            "kotlin.LongArray", "kotlin.Long", "kotlin.DoubleArray", "kotlin.Double");

    /** Whether the type is Any or Any? (isAnyOrNullableAny). */
    public static boolean x(TypeModel type) {
        return type.getConstructor().kind == TypeConstructorRef.Kind.CLASS && type.getConstructor().name.equals("kotlin.Any");
    }

    /** The element type of Array<T> or of a primitive array (getArrayElementType); throws for any other type. */
    public TypeModel g(TypeModel arrayType) {
        String name = arrayType.getConstructor().name;
        if (name.equals("kotlin.Array") && arrayType.getArguments().size() == 1) {
            return arrayType.getArguments().get(0).getType();
        }
        String primitive = PRIMITIVE_ARRAYS.get(name);
        if (primitive == null) {
            throw new IllegalStateException("not array: " + arrayType);
        }
        return new ConcreteType(new TypeConstructorRef(primitive, TypeConstructorRef.Kind.CLASS), false);
    }
}
