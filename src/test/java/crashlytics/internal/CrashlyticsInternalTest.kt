/*
 * Calls a set of helpers directly and checks what each returns or throws. The helpers are a send
 * task that hands settings on only when enabled, null-aware comparisons and a comparator built
 * from selectors, JVM method descriptors, a selection resolver, byte escaping, and long packing
 * with a failure wrapper.
 */
package crashlytics.internal

import com.google.android.gms.internal.measurement.v6_2
import jc.w_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import qc.f_2

class CrashlyticsInternalTest {
    @Test
    fun reportSendTaskStartsTheCoreOnlyWhenEnabled() {
        val core = w_2 { it.run() }
        val settings = f_2()
        ReportSendTask(false, core, settings).call()
        // The disabled call leaves core.settings null. Only the enabled call, made afterwards on
        // the same core, sets it, and to the very same settings object.
        assertNull(core.settings)
        ReportSendTask(true, core, settings).call()
        assertSame(settings, core.settings)
    }

    @Test
    fun comparisons() {
        assertEquals(0, ComparisonsKt.compareValues(null, null))
        // Null ranks below any non-null value: null against 1 gives -1, and 1 against null gives
        // 1.
        assertEquals(-1, ComparisonsKt.compareValues(null, 1))
        assertEquals(1, ComparisonsKt.compareValues(1, null))
        // signum keeps only the sign, so just the order of 2 and 1 is checked, not the size of the
        // result.
        assertEquals(1, Integer.signum(ComparisonsKt.compareValues(2, 1)))
        val byLength = ComparisonsKt.requireAll({ s: String -> s.length }, { s: String -> s })
        // Selectors apply in order, length first and then the string itself. "b" and "a" tie at
        // length 1 and sort as "a", "b", both ahead of "cc".
        assertEquals(listOf("a", "b", "cc"), listOf("cc", "b", "a").sortedWith(byLength as Comparator<String>))
        try {
            // Calling with no selectors must throw IllegalArgumentException; the empty catch is
            // the passing path.
            ComparisonsKt.requireAll()
            throw AssertionError("no selectors")
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun describesAMethodByItsJvmSignature() {
        val method = String::class.java.getMethod("regionMatches", Boolean::class.java, Int::class.java,
            String::class.java, Int::class.java, Int::class.java)
        assertEquals("regionMatches(ZILjava/lang/String;II)Z", ComparisonsKt.describeMethod(method))
        assertEquals("toCharArray()[C", ComparisonsKt.describeMethod(String::class.java.getMethod("toCharArray")))
    }

    @Test
    fun resolveSelectionPicksOneValue() {
        val low = Thread.State.NEW
        val high = Thread.State.BLOCKED
        // With the last argument true: both values present gives low, only high present gives
        // high, and only low present with high as the fourth argument gives null.
        assertEquals(low, ComparisonsKt.resolveSelection(setOf(low, high), low, high, null, true))
        assertEquals(high, ComparisonsKt.resolveSelection(setOf(high), low, high, null, true))
        assertNull(ComparisonsKt.resolveSelection(setOf(low), low, high, high, true))
        // With the last argument false: a single present value comes back whether the fourth
        // argument is null or that same value, but both values present gives null.
        assertEquals(low, ComparisonsKt.resolveSelection(setOf(low), low, high, null, false))
        assertEquals(low, ComparisonsKt.resolveSelection(setOf(low), low, high, low, false))
        assertNull(ComparisonsKt.resolveSelection(setOf(low, high), low, high, null, false))
    }

    @Test
    fun escapesBytesLikeAProtobufTextFormat() {
        val bytes = byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\\'.code.toByte(), 10, 7, 0, -1)
        // Quote and backslash get a backslash. Newline 10 becomes \n and 7 becomes \a. 0 becomes
        // \000, and -1, read as unsigned 255, becomes \377.
        assertEquals("a\\\"\\\\\\n\\a\\000\\377", ComparisonsKt.escapeBytes(v6_2(bytes)))
    }

    @Test
    fun packsSpUnitsAndResults() {
        // packInt(2) puts 1 in the upper 32 bits and the float bits of 2.0 in the lower 32;
        // packDouble(2.0) must yield the same long.
        assertEquals((1L shl 32) or 2f.toBits().toLong(), ComparisonsKt.packInt(2))
        assertEquals(ComparisonsKt.packInt(2), ComparisonsKt.packDouble(2.0))
        assertEquals(true, ComparisonsKt.hasNoHighBits(5L))
        // 5L gives true, while packInt(1), whose upper half holds 1, gives false.
        assertEquals(false, ComparisonsKt.hasNoHighBits(ComparisonsKt.packInt(1)))
        assertEquals(listOf(1, 2), ComparisonsKt.asList(arrayOf(1, 2)).asSequence().toList())
        // A plain value passes through without effect. A value wrapped by failure rethrows the
        // very same exception instance.
        ComparisonsKt.throwIfFailure("ok")
        val error = IllegalStateException("boom")
        try {
            ComparisonsKt.throwIfFailure(ComparisonsKt.failure(error))
            throw AssertionError("no exception")
        } catch (e: IllegalStateException) {
            assertSame(error, e)
        }
    }
}
