/*
 * Exercises the mixed methods of CrashlyticsHelper.primaryInstance and the value that
 * secondaryInstance supplies. The tests cover logging under the FirebaseCrashlytics tag, reading a
 * colour from a numeric array, copying a GIF's buffer to bytes and the messages thrown for
 * unresolved declarations. Every test uses the shared primary instance on its own, so the tests
 * need no particular order.
 */
package app.diagnostics

import android.graphics.Color
import android.util.Log
import com.google.android.gms.internal.measurement.oa_2
import ei.b_2
import j8.c_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import w7.h_2
import y7.w_2
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class CrashlyticsHelperTest {
    private val helper = CrashlyticsHelper.primaryInstance

    @Test
    fun logsUnderTheCrashlyticsTagFromInfoUpOrWhenTheTagAllows() {
        // With the tag loggable at DEBUG, the debug line is written and the verbose line is
        // dropped. logError is recorded at WARN with its throwable attached, as the expected pairs
        // below show.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG)
        val failure = IllegalStateException("x")
        helper.logDebug("d")
        helper.logVerbose("v")
        helper.logError("e", failure)
        val logs = ShadowLog.getLogsForTag("FirebaseCrashlytics")
        assertEquals(listOf(Log.DEBUG to "d", Log.WARN to "e"), logs.map { it.type to it.msg })
        assertEquals(failure, logs[1].throwable)
    }

    @Test
    fun readsALottieColour() {
        // Components of at most 1 are fractions scaled by 255: 0.5 gives 127 and 1 gives 255.
        // Larger values such as 255, 128 and 200 are used as they are, and a three-element array
        // gets full alpha 255.
        assertEquals(Color.argb(127, 0, 127, 255), helper.c(y6.c_2("[0, 0.5, 1, 0.5]"), 1f))
        val inValue = y6.c_2("[255, 128, 0, 200]")
        inValue.d()
        assertEquals(Color.argb(200, 255, 128, 0), helper.c(inValue, 1f))
        assertEquals(Color.argb(255, 255, 0, 0), helper.c(y6.c_2("[1, 0, 0]"), 1f))
    }

    @Test
    fun transcodesAGifToItsBytesUpToTheLimit() {
        // Position 3 and limit 4 leave only the fourth byte remaining, yet the expected bytes are
        // 1 to 4. The copy therefore starts at the buffer's beginning, stops at its limit and
        // ignores the position.
        val data = ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4, 5))
        data.position(3)
        data.limit(4)
        val gif = c_2(data)
        val bytes = helper.e(w_2 { gif }, h_2()).get() as ByteArray
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), bytes)
    }

    @Test
    fun reportsUnresolvedDeclarations() {
        // The messages quote the declaration as given and list the unresolved classes in the order
        // they were passed.
        assertEquals("Cannot infer visibility for fun size()",
            assertThrows(IllegalStateException::class.java) { helper.b(b_2("fun size()")) }.message)
        assertEquals("Incomplete hierarchy for class Foo, unresolved classes [a.B, C]",
            assertThrows(IllegalStateException::class.java) { helper.d(hi.b_2("Foo"), arrayListOf("a.B", "C")) }.message)
    }

    @Test
    fun suppliesItsMeasurementFlag() {
        assertEquals(oa_2.x.a().G(), CrashlyticsHelper.secondaryInstance.get())
    }
}
