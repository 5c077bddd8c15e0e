/*
 * Read-only list interface, plus SubList, a view that reads a range of a source list by adding an
 * offset to each index.
 */
package app.collection

import app.compat.y1_2
import kotlin.collections.AbstractList

public interface ImmutableList<out E> : List<E> {

    public class SubList<out E>(
        public val source: ImmutableList<E>,
        fromIndex: Int,
        toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {

        private val offset = fromIndex
        private val length: Int = toIndex - fromIndex

        init {
            y1_2.e(fromIndex, toIndex, source.size)
        }

        override fun get(index: Int): E {
            y1_2.c(index, length)
            return source[offset + index]
        }

        override val size: Int
            get() = length

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            y1_2.e(fromIndex, toIndex, length)
            // Builds the new view on the original source with combined offsets, so views never
            // nest. For example, a view of source 2..8 asked for 1..3 becomes a view of source
            // 3..5.
            return SubList(source, offset + fromIndex, offset + toIndex)
        }
    }
}
