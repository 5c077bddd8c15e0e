package functions

import mapping.JvmType
import mapping.TypeMappingMode
import types.KotlinType

/** Stand-in for the (KotlinType, JvmType, TypeMappingMode) -> Unit callback of kotlin-reflect's mapType, for ColorUtils: it is told each type mapped. */
fun interface GenericTypeWriter {
    fun write(type: KotlinType, jvmType: JvmType, mode: TypeMappingMode)
}
