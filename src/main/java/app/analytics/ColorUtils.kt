/*
 * Gathers unrelated static helpers behind one class that also implements Provider and o4_2: color
 * math (sRGB luminance, alpha compositing, theme color lookup), Compose background modifiers and
 * image painters, coroutine continuation claiming, Kotlin-to-JVM type mapping, reflection
 * annotation wrapping, argument checks and a UTF-8 validator. Most helpers sit in the companion
 * object and keep no shared state. The exceptions are the scratch array that isColorLight takes
 * from ColorBlending, and the mutual recursion between mapKotlinType and buildInternalName when
 * class types are turned into internal names. The interface overrides carry almost no behaviour:
 * get reads a value from oa_2, and the rest return null or do nothing.
 */
package app.analytics

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.NoInspectorInfo
import app.compat.Brush
import app.compat.Shape
import app.compat.Shapes
import app.compat.SolidColor
import app.util.FunctionTypes
import attributes.ThemeAttributes
import builtins.BuiltIns
import builtins.StandardNames
import builtins.SuspendTypes
import cancellation.CancellableContinuationImpl
import checker.TypeSystemContext
import colors.ColorBlending
import com.google.android.gms.internal.measurement.oa_2
import config.TypeMappingConfigurationImpl
import content.ContextResources
import continuations.Continuation
import descriptors.ClassDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import errors.ErrorUtils
import foundation.BackgroundElement
import functions.GenericTypeWriter
import helpers.SharedHelpers
import imageloading.ImageLoader
import io.sentry.o4_2
import io.sentry.r0_2
import jvm.JvmClassName
import jvm.JvmPrimitiveType
import layout.ContentScale
import loading.JavaAnnotations
import mapping.JvmType
import mapping.TypeMappingConfiguration
import mapping.TypeMappingMode
import names.FqName
import names.SpecialNames
import painter.AsyncImagePainter
import painter.ImageLoaderLocals
import painter.ImagePainters
import platform.JavaToKotlinClassMap
import reflection.ReflectAnnotation
import reflection.ReflectClassIds
import resolve.InlineClasses
import runtime.Composer
import runtime.CompositionState
import types.IntersectionTypeConstructor
import types.KotlinType
import types.TypeAttributes
import types.TypeFactory
import types.Variance
import ui.Modifier
import unit.UnitValues
import utils.NoOpFunctions

class ColorUtils : Provider, o4_2 {
    /**
     * Returns null for any options, so callers of b never receive a list from this implementation.
     */
    override fun b(options: r0_2): List<Any?>? {
        return null
    }

    /**
     * Touches Constants.items and discards it, then returns the value from the oa_2.x.a().h()
     * chain converted to Int.
     */
    override fun get(): Any {
        Constants.items
        return oa_2.x.a().h().toInt()
    }

    /**
     * Does nothing with the options.
     */
    override fun c(options: r0_2) {}

    /**
     * Does nothing, so closing this object never releases anything and it stays usable afterwards.
     */
    override fun close() {}

    companion object {
        /**
         * instance and instanceAlt are two separate ColorUtils objects, built when the companion
         * is first loaded.
         */
        val instance: ColorUtils = ColorUtils()
        val instanceAlt: ColorUtils = ColorUtils()

        // Packs the bit patterns of both floats into one Long, the first in the high 32 bits.
        fun packFloats(first: Float, second: Float): Long {
            // The high half needs no mask, because shifting left by 32 pushes its sign-extended
            // upper bits out of the Long.
            val high = java.lang.Float.floatToIntBits(first).toLong()
            // The low half is masked with 0xffffffffL because a negative bit pattern would
            // otherwise sign-extend and overwrite the high half. Example: packFloats(1f, 2f)
            // combines 0x3F800000 and 0x40000000 into 0x3F80000040000000.
            val packed = (java.lang.Float.floatToIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
            UnitValues.defaultValue
            return packed
        }

        fun checkNotNull(n: Any?, nullMessage: String) {
            if (n == null) {
                throw NullPointerException(nullMessage)
            }
        }

        /**
         * Returns true when the color's relative luminance Y, on a 0 to 100 scale, is above 50.
         * Alpha is ignored, and only the exact value Color.TRANSPARENT is short-circuited to
         * false. Example: mid-gray 128 linearizes to about 0.216, so Y is about 21.6 and the
         * result is false, while opaque white gives Y = 100 and true.
         */
        fun isColorLight(color: Int): Boolean {
            if (color != Color.TRANSPARENT) {
                // The scratch array is fetched from ColorBlending, created and stored there on
                // first use, and then overwritten on every call.
                val XYZ_SCRATCH = ColorBlending.xyzScratch
                var outXyz = XYZ_SCRATCH.get()
                if (outXyz == null) {
                    outXyz = DoubleArray(3)
                    XYZ_SCRATCH.set(outXyz)
                }

                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)

                if (outXyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }

                // The channels are scaled to 0..1 and run through the standard sRGB transfer
                // curve: a linear segment below 0.04045 and a 2.4 power above it.
                val sr: Double = r / 255.0
                val sg: Double = g / 255.0
                val sb: Double = b / 255.0
                val fsr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                val fsg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                val fsb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)

                // Rows of the sRGB-to-XYZ matrix, scaled by 100. All three components are written
                // into the scratch array, but only the Y row decides the result.
                outXyz[0] = (0.1805 * fsb + (0.3576 * fsg + 0.4124 * fsr)) * 100.0
                outXyz[1] = (0.0722 * fsb + (0.7152 * fsg + 0.2126 * fsr)) * 100.0
                outXyz[2] = (fsb * 0.9505 + (fsg * 0.1192 + fsr * 0.0193)) * 100.0

                val y = outXyz[1]
                if (y / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @Suppress("UNCHECKED_CAST")
        fun claimContinuation(uCont: Continuation<*>): CancellableContinuationImpl<*> {
            if (uCont !is kotlinx.coroutines.internal.f_2) {
                return CancellableContinuationImpl(1, uCont as Continuation<Any?>)
            }
            val reusable = uCont.h()
            if (reusable != null && reusable.resetState()) {
                return reusable
            }
            return CancellableContinuationImpl(2, uCont as Continuation<Any?>)
        }

        /**
         * Builds a slash-separated internal class name by recursing up through the containing
         * classes to the package. Example: Inner nested in Outer in package a.b gives
         * "a/b/Outer$Inner", and a top-level class in the root package gives just its identifier.
         * A null or special name is replaced by SpecialNames.safeIdentifier.
         */
        fun buildInternalName(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingConfiguration): String {
            typeMappingConfiguration.predefinedTypeFor(klass)
            val container = klass.containingDeclaration
            val name = klass.name
            val safeName =
                if (name != null) {
                    SpecialNames.noName
                    if (name.isSpecial) SpecialNames.safeIdentifier else name
                } else {
                    SpecialNames.safeIdentifier
                }
            val safeIdentifier = safeName.identifier
            // Only package fragments and classes can contain the class; any other container throws
            // IllegalArgumentException.
            return when (container) {
                is PackageFragmentDescriptor -> {
                    val b = container.fqName
                    val internalName = if (!b.isRoot()) {
                        b.asString().replace('.', '/') + "/" + safeIdentifier
                    } else {
                        safeIdentifier
                    }
                    internalName
                }

                is ClassDescriptor -> {
                    typeMappingConfiguration.predefinedInternalNameFor(container)
                    buildInternalName(container, typeMappingConfiguration) + "$" + safeIdentifier
                }

                else ->
                    throw IllegalArgumentException("Unexpected container: $container for $klass")
            }
        }

        /**
         * Scales the overlay's own alpha by factor, rounds it, and composites the result over
         * baseColor. Example: overlay alpha 200 with factor 0.5 gives alpha 100 before blending,
         * and factor 0 leaves only the base color's contribution.
         */
        fun withColorAlpha(factor: Float, baseColor: Int, overlayColor: Int): Int {
            val overlayBaseAlpha = Color.alpha(overlayColor)
            val overlayAlpha = Math.round(overlayBaseAlpha * factor)
            val overlayFullAlpha = ColorBlending.setAlphaComponent(overlayColor, overlayAlpha)
            val withAlphaColor = ColorBlending.compositeColors(overlayFullAlpha, baseColor)
            return withAlphaColor
        }

        /**
         * Resolves a theme attribute to a color. A non-zero resourceId is loaded as a color
         * resource; otherwise the attribute's raw data is used as the color. When the attribute
         * does not resolve at all, fallbackColor is returned.
         */
        fun resolveColorAttr(context: Context, attrRes: Int, fallbackColor: Int): Int {
            val value = ThemeAttributes.resolve(context, attrRes)
            if (value != null) {
                val resourceId = value.resourceId
                val color =
                    if (resourceId != 0) {
                        ContextResources.lock
                        ContextResources.ColorAccess.getColor(context, resourceId)
                    } else {
                        value.data
                    }
                return color
            }
            return fallbackColor
        }

        /**
         * Does the same as resolveColorAttr, except that an unresolvable attribute goes through
         * ThemeAttributes.resolveOrThrow, which receives the view's canonical class name, instead
         * of falling back to a default.
         */
        fun resolveViewColor(view: View, attrRes: Int): Int {
            val context = view.context
            val value = ThemeAttributes.resolveOrThrow(attrRes, view.context, view.javaClass.canonicalName)
            val resourceId = value.resourceId
            val color =
                if (resourceId != 0) {
                    ContextResources.lock
                    ContextResources.ColorAccess.getColor(context, resourceId)
                } else {
                    value.data
                }
            return color
        }

        /**
         * Maps a Kotlin type to a JVM type, recursing for suspend functions, intersections, array
         * elements, inline classes, type parameters and type aliases. Class and primitive results
         * are passed to writeGenericType before being returned. The recursion on a type
         * parameter's bound passes a no-op writer instead.
         */
        fun mapKotlinType(
            kotlinType: KotlinType,
            typeMode: TypeMappingMode,
            writeGenericType: GenericTypeWriter,
        ): Any {
            val typeSystem = JvmTypeFactory.instance
            val typeMappingConfiguration = TypeMappingConfigurationImpl.instance
            // The rebuilt function type keeps the annotations, receiver and context receivers. It
            // appends a continuation parameter typed by the original return type (the last type
            // argument) and keeps the original nullability.
            if (FunctionTypes.isSuspendFunction(kotlinType)) {
                SuspendTypes.continuationDescriptor
                FunctionTypes.isSuspendFunction(kotlinType)
                val builtIns = TypeUtils.builtIns(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = FunctionTypes.receiverType(kotlinType)
                val contextReceiverTypes = FunctionTypes.contextReceiverTypes(kotlinType)
                val parameterTypes = FunctionTypes.valueParameterProjections(kotlinType).map { it.type }
                val attributes = TypeAttributes.empty
                val continuationConstructor = SuspendTypes.continuationDescriptor.typeConstructor
                FunctionTypes.returnType(kotlinType)
                val returnType = kotlinType.arguments.last().type
                // A suspend function type is mapped as a function type with an extra continuation
                // parameter and a nullable Any return type.
                return mapKotlinType(
                    FunctionTypes.createFunctionType(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceiverTypes,
                        parameterTypes + TypeFactory.simpleType(
                            attributes,
                            continuationConstructor,
                            listOf(TypeUtils.asTypeProjection(returnType)),
                            false,
                            null,
                        ),
                        TypeUtils.builtIns(kotlinType).nullableAnyType,
                        false,
                    ).makeNullableAsSpecified(kotlinType.isMarkedNullable),
                    typeMode,
                    writeGenericType,
                )
            }

            // First tries a direct mapping: primitives, primitive arrays and Kotlin-package
            // classes with a Java counterpart. Any other case leaves jvmType null and falls
            // through to the descriptor-based mapping below.
            val typeConstructor = TypeSystemContext.instance.typeConstructor(TypeContext.instance, kotlinType)
            var jvmType: JvmType?
            if (TypeSystemContext.instance.isClassTypeConstructor(typeConstructor)) {
                val primitiveType = TypeSystemContext.instance.getPrimitiveType(typeConstructor)
                if (primitiveType != null) {
                    val primitive = typeSystem.createPrimitiveType(primitiveType)
                    jvmType = primitive
                    val isNullable =
                        TypeSystemContext.instance.isNullableType(kotlinType) ||
                            TypeSystemContext.instance.hasAnnotation(kotlinType, JavaAnnotations.enhancedNullability)
                    // A nullable primitive, or one carrying the enhanced-nullability annotation,
                    // is mapped to its wrapper class, because a JVM primitive cannot hold null.
                    if (isNullable) {
                        val jvmPrimitiveType = primitive.jvmPrimitiveType
                        if (jvmPrimitiveType != null) {
                            jvmType = JvmType.Object(
                                JvmClassName.byFqNameWithoutInnerClasses(jvmPrimitiveType.wrapperFqName).internalName,
                            )
                        }
                    }
                } else {
                    val arrayElementType = TypeSystemContext.instance.getPrimitiveArrayType(typeConstructor)
                    if (arrayElementType != null) {
                        // A primitive array is encoded as "[" followed by the element's primitive
                        // descriptor, so IntArray becomes "[I". A missing table entry is reported
                        // through reportNull and then raises NullPointerException.
                        val builder = StringBuilder("[")
                        val elementPrimitive = JvmPrimitiveType.byPrimitiveType[arrayElementType] as JvmPrimitiveType?
                        if (elementPrimitive == null) {
                            JvmPrimitiveType.reportNull(4)
                            throw NullPointerException()
                        }
                        jvmType = JvmTypeFactory.createFromString(builder.append(elementPrimitive.desc).toString())
                    } else if (TypeSystemContext.instance.isUnderKotlinPackage(typeConstructor)) {
                        val fqName = TypeSystemContext.instance.getClassFqNameUnsafe(typeConstructor)
                        JavaToKotlinClassMap.prefix
                        val classId = JavaToKotlinClassMap.mapKotlinToJava(fqName)
                        if (classId != null) {
                            // Without collection conversion, classes listed in the mutability
                            // mappings are left unmapped here and handled through their descriptor
                            // below. Every other mapped class id becomes an object type.
                            if (!typeMode.kotlinCollectionsToJavaCollections) {
                                if (JavaToKotlinClassMap.mutabilityMappings.any { it.javaClass == classId }) {
                                    jvmType = null
                                } else {
                                    jvmType = typeSystem.createObjectType(JvmClassName.byClassId(classId).internalName)
                                }
                            } else {
                                jvmType = typeSystem.createObjectType(JvmClassName.byClassId(classId).internalName)
                            }
                        } else {
                            jvmType = null
                        }
                    } else {
                        jvmType = null
                    }
                }
            } else {
                jvmType = null
            }
            if (jvmType != null) {
                // Boxing is applied only when the mode asks for it and a direct mapping yielded a
                // primitive.
                if (typeMode.needPrimitiveBoxing && jvmType is JvmType.Primitive) {
                    val jvmPrimitiveType = jvmType.jvmPrimitiveType
                    if (jvmPrimitiveType != null) {
                        jvmType = JvmType.Object(
                            JvmClassName.byFqNameWithoutInnerClasses(jvmPrimitiveType.wrapperFqName).internalName,
                        )
                    }
                }
                writeGenericType.write(kotlinType, jvmType, typeMode)
                return jvmType
            }

            val constructor = kotlinType.constructor
            // An intersection type is mapped through its alternative type, or failing that the
            // common supertype, with its arguments replaced by star projections.
            if (constructor is IntersectionTypeConstructor) {
                val representativeType =
                    constructor.alternativeType
                        ?: typeMappingConfiguration.commonSupertype(constructor.intersectedTypes)
                return mapKotlinType(
                    TypeUtils.replaceArgumentsWithStarProjections(representativeType),
                    typeMode,
                    writeGenericType,
                )
            }

            val descriptor =
                constructor.declarationDescriptor
                    ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
            // Error types map to the placeholder "error/NonExistentClass" and are not passed to
            // writeGenericType.
            if (ErrorUtils.isError(descriptor)) {
                val errorType = typeSystem.createObjectType("error/NonExistentClass")
                val errorClass = descriptor as ClassDescriptor
                return errorType
            }

            val isClass = descriptor is ClassDescriptor
            val forAnnotationParameter = typeMode.isForAnnotationParameter
            // Arrays must have exactly one type argument. An in-projected element becomes
            // java/lang/Object. Otherwise the element mode is chosen by projection ordinal (0 uses
            // the invariant mode, 1 the contravariant mode, anything else the generic mode), each
            // falling back to typeMode. Inside annotation parameters, typeMode is used unchanged.
            if (isClass && BuiltIns.isArray(kotlinType)) {
                if (kotlinType.arguments.size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val memberProjection = kotlinType.arguments[0]
                val memberType = memberProjection.type
                val elementType: Any
                if (memberProjection.projectionKind == Variance.IN_VARIANCE) {
                    elementType = typeSystem.createObjectType("java/lang/Object")
                } else {
                    val projectionKind = memberProjection.projectionKind
                    val memberMode: TypeMappingMode =
                        if (!forAnnotationParameter) {
                            when (projectionKind.ordinal) {
                                0 -> typeMode.genericInvariantArgumentMode ?: typeMode
                                1 -> typeMode.genericContravariantArgumentMode ?: typeMode
                                else -> typeMode.genericArgumentMode ?: typeMode
                            }
                        } else {
                            typeMode
                        }
                    elementType = mapKotlinType(memberType, memberMode, writeGenericType)
                }
                return JvmTypeFactory.createFromString("[" + typeSystem.descriptorOf(elementType))
            }

            if (isClass) {
                // An inline class that needs no wrapping is mapped as its expanded type. The mode
                // copies every field of typeMode except the second constructor argument, which is
                // forced to true. If expansion yields null, the class is mapped as an ordinary
                // class.
                if (InlineClasses.isInlineClass(descriptor) && !typeMode.needInlineClassWrapping) {
                    val expandedType = SharedHelpers.expandInlineType(kotlinType, HashSet()) as KotlinType?
                    if (expandedType != null) {
                        return mapKotlinType(
                            expandedType,
                            TypeMappingMode(
                                typeMode.needPrimitiveBoxing,
                                true,
                                typeMode.isForAnnotationParameter,
                                typeMode.skipWildcards,
                                typeMode.skipWildcardsIfPossible,
                                typeMode.genericArgumentMode,
                                typeMode.kotlinCollectionsToJavaCollections,
                                typeMode.genericContravariantArgumentMode,
                                typeMode.genericInvariantArgumentMode,
                            ),
                            writeGenericType,
                        )
                    }
                }
                val classType: JvmType.Object
                // In annotation parameters a KClass reference maps to java.lang.Class.
                if (forAnnotationParameter &&
                    BuiltIns.classFqNameEquals(descriptor as ClassDescriptor, StandardNames.FqNames.kClass)
                ) {
                    classType = typeSystem.javaLangClassType()
                } else {
                    var classDescriptor = descriptor as ClassDescriptor
                    classDescriptor.original
                    // Enum entries are mapped through their enclosing enum class.
                    if (classDescriptor.kind == 4) {
                        classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
                    }
                    val enumClassIfEnumEntry = classDescriptor.original
                    classType = typeSystem.createObjectType(buildInternalName(enumClassIfEnumEntry, typeMappingConfiguration))
                }
                writeGenericType.write(kotlinType, classType, typeMode)
                return classType
            }

            // A type parameter maps to its representative upper bound, made nullable when the
            // parameter use is marked nullable.
            if (descriptor is TypeParameterDescriptor) {
                val upperBound = TypeUtils.representativeUpperBound(descriptor)
                return mapKotlinType(
                    if (kotlinType.isMarkedNullable) TypeUtils.makeNullable(upperBound) else upperBound,
                    typeMode,
                    NoOpFunctions.doNothing,
                )
            }
            // Type aliases are expanded only when the mode allows it; any other descriptor kind
            // throws UnsupportedOperationException.
            if (descriptor !is TypeAliasDescriptor || !typeMode.mapTypeAliases) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapKotlinType(descriptor.expandedType, typeMode, writeGenericType)
        }

        /**
         * Returns a list sized up front with one ReflectAnnotation per annotation, in the original
         * order; an empty array gives an empty list.
         */
        fun wrapAnnotations(annotations: Array<Annotation>) =
            ArrayList<ReflectAnnotation>(annotations.size)
                .also { for (annotation in annotations) it.add(ReflectAnnotation(annotation)) }

        /**
         * Keeps the bits of x under mask 0xC9249249 as they are. It then adds the bits under
         * 0x24924924 shifted down one place, the bits under 0x12492492 unchanged, and those same
         * bits shifted up one place where they land on a set bit of the second mask. Example: x =
         * 4 gives 2, and x = 6 gives 6.
         */
        fun shuffleBits(x: Int): Int {
            val low = 0x12492492 and x
            val high = 0x24924924 and x
            return (x and 0xC9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
        }

        /**
         * Wraps the packed color in a SolidColor brush and appends a background element drawn with
         * the given shape.
         */
        fun backgroundColor(modifier: Modifier, color: Long, shape: Shape): Modifier {
            val solidColor = SolidColor(color)
            NoInspectorInfo
            return modifier.then(BackgroundElement(color = solidColor, shape = shape))
        }

        /**
         * Returns a wrapper for the first annotation whose class id, as a single fully qualified
         * name, equals fqName, or null when none matches.
         */
        fun findAnnotation(
            annotations: Array<Annotation>,
            fqName: FqName,
        ): ReflectAnnotation? =
            annotations
                .firstOrNull {
                    ReflectClassIds.classId(it.annotationClass.java).asSingleFqName() == fqName
                }
                ?.let { ReflectAnnotation(it) }

        /**
         * Alternates characters, starting with s1, so s1 must be the same length as s2 or exactly
         * one longer; any other difference throws. Example: "ace" and "bd" give "abcde".
         */
        fun interleaveStrings(s1: String, s2: String): String {
            val lengthDifference = s1.length - s2.length
            if (lengthDifference < 0 || lengthDifference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(s1.length + s2.length)
            for (i in 0 until s1.length) {
                builder.append(s1[i])
                if (s2.length > i) {
                    builder.append(s2[i])
                }
            }
            return builder.toString()
        }

        fun checkNotNegative(n: Int) {
            if (n < 0) {
                throw IllegalArgumentException()
            }
        }

        // Bit 2 of defaultsMask selects the default shape, bit 4 the default alpha.
        fun backgroundBrush(modifier: Modifier, brush: Brush?, shape: Shape?, alpha: Float, defaultsMask: Int): Modifier {
            // When bit 2 is clear, shape must be non-null or the !! throws. Example: mask 6
            // selects both defaults, so the result is a rectangle at alpha 1.
            val resolvedShape: Shape = if (defaultsMask and 2 != 0) Shapes.rectangle else shape!!
            val alpha = if (defaultsMask and 4 != 0) 1.0f else alpha
            NoInspectorInfo
            return modifier.then(BackgroundElement(brush = brush, alpha = alpha, shape = resolvedShape))
        }

        /**
         * Checks bytes from offset up to, but not including, the end index length. Returns 0 if
         * every sequence is well-formed, -1 on malformed input, and otherwise a non-zero state
         * packed from the incomplete sequence at the end. Bytes are signed, so values 0..127 are
         * ASCII and negative values start or continue a multi-byte sequence.
         */
        fun isValidUtf8(input: ByteArray, offset: Int, length: Int): Int {
            var offset = offset
            // Skips the leading ASCII run quickly before the per-sequence loop.
            while (offset < length && input[offset] >= 0) {
                offset++
            }
            if (offset < length) {
                while (offset < length) {
                    val b = input[offset++]
                    if (b >= 0) continue
                    // Two-byte leads: bytes below -0x3e (continuation bytes and the overlong leads
                    // 0xC0 and 0xC1) are rejected, and the continuation byte must be at most
                    // -0x41, that is 0xBF.
                    if (b < -0x20) {
                        if (offset >= length) {
                            // A two-byte lead at the very end returns the lead byte itself as the
                            // state.
                            return b.toInt()
                        }
                        if (b < -0x3e || input[offset++] > -0x41) {
                            return -1
                        }
                    } else if (b < -0x10) {
                        if (offset >= length - 1) {
                            return utf8TailValue(input, offset, length)
                        }
                        val b2 = input[offset++]
                        // Three-byte sequences need continuation bytes. A lead of 0xE0 also needs
                        // a second byte of at least 0xA0, rejecting overlong forms, and a lead of
                        // 0xED needs a second byte below 0xA0, rejecting surrogates.
                        if (b2 > -0x41 ||
                            (b.toInt() == -32 && b2 < -0x60) ||
                            (b.toInt() == -19 && b2 >= -0x60) ||
                            input[offset++] > -0x41
                        ) {
                            return -1
                        }
                    } else {
                        if (offset >= length - 2) {
                            return utf8TailValue(input, offset, length)
                        }
                        val b2 = input[offset++].toInt()
                        // The shifted-sum test rejects lead and second-byte pairs outside the
                        // valid four-byte range, which covers overlong forms and values above
                        // U+10FFFF. The remaining two bytes must be continuation bytes.
                        if (b2 > -0x41 ||
                            ((b2 + 0x70) + (b.toInt() shl 28)) shr 30 != 0 ||
                            input[offset++] > -0x41 ||
                            input[offset++] > -0x41
                        ) {
                            return -1
                        }
                    }
                }
            }
            return 0
        }

        /**
         * Returns an image painter for data using the ImageLoader from the composition local, or
         * one built from LocalContext when none is provided. The replaceable group opened at the
         * start must be closed by endReplaceableGroup before returning.
         */
        fun rememberImagePainter(
            data: String,
            composer: Composer,
        ): AsyncImagePainter {
            composer.startReplaceableGroup(-1494234083)
            val transform = AsyncImagePainter.defaultTransform
            val contentScale = ContentScale.Presets.standard
            CompositionState.defaultState
            val imageLoader = composer.consume(ImageLoaderLocals.localImageLoader) as ImageLoader?
            val painter = ImagePainters.remember(
                data,
                imageLoader ?: SharedHelpers.imageLoader(composer.consume(LocalContext)),
                transform,
                null,
                contentScale,
                1,
                composer,
            )
            composer.endReplaceableGroup()
            return painter
        }

        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (!expression) throw IllegalArgumentException(errorMessage)
        }

        /**
         * Packs the trailing bytes of a truncated sequence into one int, the lead byte at index -
         * 1 and later bytes shifted by 8 and 16. Leads above -12 (0xF4) or bad continuation bytes
         * give -1. Example: lead 0xE2 alone returns -30. A remainder other than 0, 1 or 2 raises
         * AssertionError.
         */
        fun utf8TailValue(input: ByteArray, index: Int, byteCount: Int): Int {
            val b1 = input[index - 1]
            when (byteCount - index) {
                0 -> return if (b1 > -12) -1 else b1.toInt()
                1 -> {
                    val b2 = input[index]
                    return if (b1 <= -12 && b2 <= -65) b1.toInt() xor (b2.toInt() shl 8) else -1
                }
                2 -> {
                    val b2 = input[index]
                    val b3 = input[index + 1]
                    return if (b1 <= -12 && b2 <= -65 && b3 <= -65) {
                        (b2.toInt() shl 8) xor b1.toInt() xor (b3.toInt() shl 16)
                    } else {
                        -1
                    }
                }
            }
            throw java.lang.AssertionError()
        }

        /**
         * Zero and negative levels throw, so the smallest accepted parallelism is 1.
         */
        fun checkParallelism(parallelism: Int) {
            if (parallelism < 1) {
                throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
            }
        }
    }
}
