/*
 * Empty marker interface used as a common supertype by descriptor interfaces.
 */
package app.descriptors

interface DescriptorMarker
