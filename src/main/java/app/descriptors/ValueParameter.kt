/*
 * Parameter descriptor with an owner, label, value params, vararg flag and default value text.
 */
package app.descriptors

interface ValueParameter : TypeDescriptor {
    val owner: TypeParameterHolder
    val label: String
    val valueParams: ArrayList<*>
    val isVararg: Boolean
    val defaultValueText: String
}
