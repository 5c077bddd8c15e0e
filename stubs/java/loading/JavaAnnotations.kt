package loading

import names.FqName

/** Stand-in for kotlin-reflect's JvmAnnotationNames, for ColorUtils: the mark of a type whose nullability Java annotations gave. */
object JavaAnnotations {
    val enhancedNullability = FqName("kotlin.jvm.internal.EnhancedNullability")
}
