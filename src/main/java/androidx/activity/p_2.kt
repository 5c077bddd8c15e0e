/*
 * Implements `s0_2` and `v_2` by reading a value through `ab_2` and turning a flexible-type id
 * plus two bounds into an `a0_2`. The companion holds two separate shared instances and a set of
 * static helpers that share no state and need no call order. The helpers pack bits, build and trim
 * collections, binary-search sorted paragraph lists, route coroutine exceptions, size hash tables,
 * tag views, format identities and numbers, and run a coroutine block undispatched.
 */
package androidx.activity

import android.view.View

import app.sob.android.R

import com.google.android.gms.internal.measurement.ab_2
import com.google.android.gms.internal.measurement.bb_2

import ei.c1_2

import ek.e0_2
import ek.u_2

import hi.v0_2

import app.analytics.c0_2
import app.analytics.s0_2
import app.analytics.u0_2

import java.util.Collections

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlin.math.pow

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.r_2

import pj.v_2

import qi.x_2

import tj.a0_2
import tj.b0_2
import tj.i0_2
import tj.w0_2

open class p_2 : s0_2, v_2 {
    override fun a(): Any? {
        u0_2.a
        // The cast throws `ClassCastException` if the value from `ab_2.x.w.a()` is not a `bb_2`.
        return (ab_2.x.w.a() as bb_2).b()
    }

    override fun b(
        proto: xi.p_2,
        flexibleId: String,
        lowerBound: i0_2,
        upperBound: i0_2
    ): a0_2 {
        // Any other id yields an error type built from the id and both bound strings instead of
        // throwing.
        if (flexibleId != "kotlin.jvm.PlatformType") return vj.i_2.c(
            vj.h_2.ERROR_FLEXIBLE_TYPE,
            flexibleId, lowerBound.toString(), upperBound.toString()
        )
        // The same two bounds go to `ri.g_2` or to `b0_2.c`, depending on whether `proto` reports
        // the `aj.a_2.g` flag.
        return if (proto.k(aj.a_2.g)) {
            ri.g_2(lowerBound, upperBound)
        } else {
            b0_2.c(lowerBound, upperBound)
        }
    }

    companion object {
        /**
         * `w` and `x` are distinct objects, so an identity check can tell them apart even though
         * both are plain `p_2` instances.
         */
        @JvmField
        val w = p_2()

        @JvmField
        val x = p_2()

        /** Packs the float's bits into the high 32 bits and the flag into the low bits. */
        @JvmStatic
        fun c(value: Float, flag: Boolean): Long {
            val bits = value.toBits().toLong() shl 32
            return bits or ((if (flag) 1L else 0L) and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun <T> d(t: java.util.AbstractCollection<T>, e: T?) {
            // A null element is skipped without error, so the collection only ever gains non-null
            // values here.
            if (e != null) t.add(e)
        }

        @JvmStatic
        fun <T> e(list: ArrayList<T>): List<T> {
            // Size 0 returns a shared empty list and size 1 returns a new single-element list.
            // Larger lists are trimmed and returned as the same object, so later changes to the
            // argument show through.
            return when (list.size) {
                0 -> emptyList()
                1 -> listOf(list.single())
                else -> {
                    list.trimToSize()
                    list
                }
            }
        }

        @JvmStatic
        fun f(toIndex: Int, size: Int) {
            // Equality passes, for example `(5, 5)`, while `(6, 5)` throws; a negative `toIndex`
            // is not checked.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun g(
            valueParametersFromContext: ArrayList<a0_2>,
            oldValueParameters: List<c1_2>,
            newOwner: ei.a_2,
        ): ArrayList<v0_2> {
            // `zip` stops at the shorter list, so extra types or extra old parameters are dropped.
            val pairs = valueParametersFromContext.zip(oldValueParameters)
            val newValueParameters =
                pairs.mapTo(ArrayList<v0_2>(pairs.size)) { (newParameterType, oldParameter) ->
                    val newParameterDescriptor = v0_2(
                        newOwner,
                        null,
                        oldParameter.getIndex(),
                        oldParameter.getAnnotations(),
                        oldParameter.getName(),
                        newParameterType,
                        oldParameter.B0(),
                        oldParameter.h0(),
                        oldParameter.d0(),
                        oldParameter.q0()?.let {
                            // When the old parameter's `q0()` is non-null, a fresh value is
                            // derived from the new owner's module for the new type; the old value
                            // is ignored. When it is null, null is passed.
                            jj.a_2.j(newOwner).n().g(newParameterType)
                        },
                        oldParameter.i()
                    )
                    newParameterDescriptor
                }

            return newValueParameters
        }

        /** Builds the checker state, taking the defaults for the arguments selected by the bits of [defaultsMask]. */
        @JvmStatic
        fun h(
            primaryFlag: Boolean,
            secondaryFlag: Boolean,
            typeSystemContext: c0_2,
            kotlinTypePreparator: uj.d_2,
            kotlinTypeRefiner: uj.e_2,
            defaultsMask: Int
        ): w0_2 {
            // Bit 1 is never read, so `primaryFlag` is always used as given. For example, mask
            // `0x6` forces the second flag to true and the context to `c0_2.x`, and keeps the
            // given preparator and refiner.
            val second = if ((defaultsMask and 2) != 0) true else secondaryFlag
            val context = if ((defaultsMask and 4) != 0) c0_2.x else typeSystemContext
            val preparator = if ((defaultsMask and 8) != 0) uj.d_2.a_2.w else kotlinTypePreparator
            val refiner = if ((defaultsMask and 0x10) != 0) uj.e_2.a_2.a else kotlinTypeRefiner
            return w0_2(primaryFlag, second, context, preparator, refiner)
        }

        @JvmStatic
        fun i(
            paragraphInfoList: ArrayList<u1.h_2>,
            startIndex: Int
        ): Int {
            // Searches for the entry whose half-open range `[b, c)` holds `startIndex`, which
            // needs the list sorted by non-overlapping ranges. With `[0,5)` and `[5,9)`, index 7:
            // mid 0 has `c`=5 ≤ 7, so left becomes 1; mid 1 contains 7, so the result is 1.
            var left = 0
            var right = paragraphInfoList.size - 1
            while (left <= right) {
                val mid = (left + right) ushr 1  // equivalent to (left + right) / 2
                val cmp = when {
                    paragraphInfoList[mid].b > startIndex -> 1
                    paragraphInfoList[mid].c <= startIndex -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> left = mid + 1
                    cmp > 0 -> right = mid - 1
                    else -> return mid
                }
            }
            // A miss always returns a negative value, `-(insertion point + 1)`. An empty list
            // gives -1, and an index past both ranges above gives -3.
            left = -(left + 1)
            return left
        }

        @JvmStatic
        fun j(paragraphInfoList: ArrayList<u1.h_2>, endIndex: Int): Int {
            // Same search as `i`, but over the half-open range `[d, e)` against `endIndex`, with
            // the same negative result on a miss.
            var left = 0
            var right = paragraphInfoList.size - 1
            while (left <= right) {
                val mid = (left + right) ushr 1  // equivalent to (left + right) / 2
                val cmp = when {
                    paragraphInfoList[mid].d > endIndex -> 1
                    paragraphInfoList[mid].e <= endIndex -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> left = mid + 1
                    cmp > 0 -> right = mid - 1
                    else -> return mid
                }
            }
            left = -(left + 1)
            return left
        }

        @JvmStatic
        fun k(
            paragraphInfoList: ArrayList<u1.h_2>,
            y: Float
        ): Int {
            // Same search over the float range `[f, g)` against `y`; a `y` in a gap between
            // entries also yields a negative insertion result.
            var left = 0
            var right = paragraphInfoList.size - 1
            while (left <= right) {
                val mid = (left + right) ushr 1  // equivalent to (left + right) / 2
                val cmp = when {
                    paragraphInfoList[mid].f > y -> 1
                    paragraphInfoList[mid].g <= y -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> left = mid + 1
                    cmp > 0 -> right = mid - 1
                    else -> return mid
                }
            }
            left = -(left + 1)
            return left
        }

        /** Returns the union of the names of all scopes, or null if any scope cannot list them. */
        @JvmStatic
        fun l(pointers: Iterable<mj.i_2>): HashSet<cj.e_2>? {
            // An empty iterable gives an empty set, not null.
            val result = HashSet<cj.e_2>()
            for (pointer in pointers) {
                // The first scope that returns null discards the names gathered so far and makes
                // the whole result null.
                val declaredItems = pointer.e() ?: return null
                result.addAll(declaredItems)
            }
            return result
        }

        @JvmStatic
        fun m(descriptor: ei.e_2): x_2? {
            // Takes the first supertype that `bi.j_2.x` rejects and whose class passes `fj.g_2.n`
            // with 1 or with 3; it returns null when none does.
            val declaringSuperClass =
                descriptor.r().V0().a()
                    .firstOrNull {
                        !bi.j_2.x(it) && (fj.g_2.n(
                            it.V0().b(),
                            1
                        ) || fj.g_2.n(it.V0().b(), 3))
                    } ?: return null
            // The cast throws if that supertype's descriptor is not an `ei.e_2`.
            val superClassDescriptor = declaringSuperClass.V0().b() as ei.e_2
            val staticScope = superClassDescriptor.X()
            // If the superclass's `X()` scope is not an `x_2`, the search repeats from that
            // superclass, walking up until a match or a null.
            return staticScope as? x_2 ?: m(superClassDescriptor)
        }

        @JvmStatic
        fun n(context: CoroutineContext, exception: Throwable) {
            var finalException = exception
            try {
                val handler = context[CoroutineExceptionHandler]
                if (handler != null) {
                    handler.handleException(context, finalException)
                    return
                }
            } catch (t: Throwable) {
                // If the handler rethrows the same exception, it is passed on unwrapped. Any other
                // throwable is wrapped, with the original added to it as suppressed.
                if (finalException !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    wrapped.addSuppressed(finalException)
                    finalException = wrapped
                }
                // After a handler fails, the fallback still receives an exception: the original,
                // or the wrapper built above.
                e0_2.a(context, finalException)
                return
            }
            e0_2.a(context, finalException)
        }

        @JvmStatic
        fun o(expectedSize: Int): Int {
            var finalSize = expectedSize
            // Negative sizes come back unchanged. For example, 2 gives 3, 12 gives 12/0.75+1 = 17,
            // and 2^30 or more gives `Int.MAX_VALUE`, leaving room for `expectedSize` entries at a
            // 0.75 load factor.
            if (finalSize >= 0) {
                finalSize = if (finalSize < 3) {
                    finalSize + 1
                } else if (finalSize < 1 shl 30) {
                    (finalSize / 0.75f + 1.0F).toInt()
                } else {
                    Int.MAX_VALUE
                }
            }
            return finalSize
        }

        @JvmStatic
        fun <K, V> p(pair: Pair<K, V>): Map<K, V> {
            // The returned map is immutable, so callers cannot add to it.
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun q(
            root: View,
            onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner
        ) {
            // The owner is stored as a view tag under this id, replacing any earlier owner set on
            // `root`.
            root.setTag(
                R.id.view_tree_on_back_pressed_dispatcher_owner,
                onBackPressedDispatcherOwner
            )
        }

        @JvmStatic
        fun r(obj: Any): String {
            // Anonymous classes have an empty simple name, so their full binary name is used
            // instead.
            val base = if (obj.javaClass.isAnonymousClass) {
                obj.javaClass.name
            } else {
                obj.javaClass.simpleName
            }
            // `%07x` pads the identity hash to at least seven hex digits, so a hash of `0x1a2b`
            // gives `Foo@0001a2b`.
            return "$base@${String.format("%07x", System.identityHashCode(obj))}"
        }

        /**
         * Runs [block] right away; returns the suspension marker if it suspends or the coroutine
         * is still waiting for children, otherwise the unboxed final state.
         */
        @JvmStatic
        fun s(
            coroutine: r_2,
            receiver: r_2,
            block: (r_2, r_2) -> Any?
        ): Any? {
            val result = try {
                block(receiver, coroutine)
            } catch (e: Throwable) {
                // A throw from `block` becomes a `u_2` state and goes through `coroutine.X` like a
                // normal result, rather than escaping directly.
                u_2(e, false)
            }
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = coroutine.X(result)
            if (state === c2.k_2.x) return COROUTINE_SUSPENDED
            // A `u_2` final state is rethrown to the caller as its stored throwable instead of
            // being returned.
            if (state is u_2) throw state.a
            return c2.k_2.p(state)
        }

        @JvmStatic
        fun <K, V> t(map: Map<K, V>): Map<K, V> {
            // An empty map throws `NoSuchElementException` here, and only the first entry is kept
            // in the copy.
            val entry = map.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun u(value: Float): String {
            // `decimals` is always 1, so `factor` is 10. For example, 2.36 scales to 23.6, its
            // fraction 0.6 rounds it up to 24, and the result is "2.4".
            val decimals = maxOf(1, 0)
            val factor = 10.0.pow(decimals.toDouble()).toFloat()

            val scaled = value * factor
            val int = scaled.toInt()
            val frac = scaled - int

            val rounded = if (frac >= 0.5f) int + 1 else int
            val roundedValue = rounded.toFloat() / factor

            // Because `decimals` is 1, the first branch is always taken and the result keeps its
            // decimal point.
            return if (decimals > 0) roundedValue.toString() else roundedValue.toInt().toString()
        }

        /** True if the byte is not a UTF-8 continuation byte. */
        @JvmStatic
        fun v(byte: Byte): Boolean = byte > -65
    }
}
