package config

import descriptors.ClassDescriptor
import mapping.JvmType
import mapping.TypeMappingConfiguration
import types.KotlinType

/** Stand-in for kotlin-reflect's TypeMappingConfigurationImpl, for ColorUtils: no predefined types, and no intersections expected. */
class TypeMappingConfigurationImpl private constructor() : TypeMappingConfiguration {
    override fun predefinedTypeFor(classDescriptor: ClassDescriptor): JvmType? = null

    override fun predefinedInternalNameFor(classDescriptor: ClassDescriptor): String? = null

    override fun commonSupertype(types: Collection<KotlinType>): KotlinType =
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())

    companion object {
        val instance = TypeMappingConfigurationImpl()
    }
}
