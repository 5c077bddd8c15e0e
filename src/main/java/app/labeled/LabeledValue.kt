/*
 * Contract for objects exposing a text label and an untyped value.
 */
package app.labeled

interface LabeledValue {
    fun getLabel():String
    fun getValue():Any
}
