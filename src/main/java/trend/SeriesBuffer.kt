/*
 * Wraps one untyped store whose shape is fixed by the constructor. The rows/cols constructor
 * builds an array of zero-filled WeightedVector rows, which getColumn, getValue and setValue use.
 * The capacity constructor builds an ArrayList, which add, addAll, size and toArray use. Each
 * member casts the store to the shape it expects, so calling a member meant for the other shape
 * throws ClassCastException.
 */
package trend

/**
 * Holds either a growable list of values or a fixed grid of [WeightedVector] rows.
 */
class SeriesBuffer {
    private val items: Any

    constructor(rows: Int, cols: Int) {
        items = Array(rows) { WeightedVector(cols) }
    }

    constructor(capacity: Int) {
        items = ArrayList<Any>(capacity)
    }

    fun getColumn(row: Int): WeightedVector {
        return (items as Array<WeightedVector>)[row]
    }

    fun getValue(row: Int, col: Int): Float {
        return (items as Array<WeightedVector>)[row].values[col]
    }

    fun setValue(value: Float, row: Int, col: Int) {
        (items as Array<WeightedVector>)[row].values[col] = value
    }

    fun add(element: Any) {
        (items as ArrayList<Any>).add(element)
    }

    /**
     * Null is ignored. Arrays, other collections, iterables and iterators are appended in their
     * own order, and any other type throws UnsupportedOperationException.
     */
    fun addAll(elements: Any?) {
        if (elements == null) {
            return
        }
        if (elements is Array<*>) {
            val items = items as ArrayList<Any?>
            if (elements.isNotEmpty()) {
                // Grows the list's capacity once before copying, and an empty array adds nothing.
                items.ensureCapacity(items.size + elements.size)
                elements.toCollection(items)
            }
        } else if (elements is Collection<*>) {
            (items as ArrayList<Any?>).addAll(elements)
        } else if (elements is Iterable<*>) {
            elements.forEach { (items as ArrayList<Any?>).add(it) }
        } else if (elements is Iterator<*>) {
            val iterator = elements as Iterator<Any>
            while (iterator.hasNext()) {
                (items as ArrayList<Any?>).add(iterator.next())
            }
        } else {
            throw UnsupportedOperationException("Don't know how to spread " + elements::class.java)
        }
    }

    val size: Int get() = (items as ArrayList<Any>).size

    fun toArray(source: Array<Any>): Array<Any> {
        val list = items as ArrayList<Any?>
        return list.toArray(source)
    }
}
