/*
 * Named descriptor that also lists its supertypes in an untyped ArrayList.
 */
package app.descriptors

interface NamedSupertypeHolder : NamedDescriptor {
    val supertypes: ArrayList<*>
}
