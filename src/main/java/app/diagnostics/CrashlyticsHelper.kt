/*
 * Gathers unrelated callbacks on one class: a color parser for a token reader, a conversion of a
 * resource's byte buffer into a byte array wrapped in g8.b_2, two methods that only throw, and
 * level-gated logging under one tag. No method reads instance state, so the four shared instances
 * below are interchangeable and calls need no particular order.
 */
package app.diagnostics

import android.graphics.Color
import android.util.Log
import android.view.View
import com.google.android.gms.internal.measurement.oa_2
import app.analytics.Provider
import app.analytics.Constants
import app.diagnostics.a_2
import io.sentry.android.core.SentryLogcatAdapter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import k8.c_2
import pj.u_2
import w7.h_2
import x6.a0_2
import y7.w_2

class CrashlyticsHelper() : a_2, Provider, u_2, c_2, a0_2 {

    // The view is not kept.
    constructor(view: View) : this()

    override fun get(): Any {
        Constants.items
        return oa_2.x.a().G()
    }

    override fun b(descriptor: ei.b_2) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    @Throws(y6.b_2::class)
    override fun c(reader: y6.c_2, scale: Float): Any {
        // Token kind 1 marks an array, which is opened before the three components are read and
        // closed after them; otherwise the components are read bare.
        val isArray = reader.G() == 1
        if (isArray) {
            reader.d()
        }
        var first = reader.A()
        var second = reader.A()
        var third = reader.A()
        // Alpha is read only when the next token kind is 7; otherwise it defaults to 1.0.
        var alpha = if (reader.G() == 7) reader.A() else 1.0
        if (isArray) {
            reader.g()
        }
        // Components given in the 0..1 range are scaled up to 0..255
        if (first <= 1.0 && second <= 1.0 && third <= 1.0) {
            first *= 255.0
            second *= 255.0
            third *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        return Color.argb(alpha.toInt(), first.toInt(), second.toInt(), third.toInt())
    }

    override fun d(descriptor: hi.b_2, list: ArrayList<*>?) {
        throw IllegalStateException("Incomplete hierarchy for class ${descriptor.name}, unresolved classes ${list}")
    }

    override fun e(resource: w_2, options: h_2): w_2 {
        val buffer: ByteBuffer = (resource.get() as j8.c_2).w.a.a.e().asReadOnlyBuffer()
        r8.a_2.a
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            r8.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            bytes = buffer.array()
        } else {
            // The bytes from index 0 up to the limit are copied through a fresh view, so the
            // resource buffer's own position is left untouched.
            val readOnly = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(bytes)
        }
        return g8.b_2(bytes)

    }

    /**
     * Priority 4 is Log.INFO, so info and higher always pass, while debug and verbose depend on
     * the tag being enabled.
     */
    fun isLoggable(priority: Int): Boolean =
        4 <= priority || Log.isLoggable(TAG, priority)

    fun logDebug(msg: String) {
        if (isLoggable(Log.DEBUG)) Log.d(TAG, msg, null)
    }

    fun logVerbose(msg: String) {
        if (isLoggable(Log.VERBOSE)) Log.v(TAG, msg, null)
    }

    fun logError(msg: String, ex: Exception?) {
        // Errors are written at warn level through the Sentry logcat adapter, together with the
        // exception.
        if (isLoggable(Log.WARN)) SentryLogcatAdapter.w(TAG, msg, ex)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmField
        val primaryInstance = CrashlyticsHelper()
        @JvmField
        val secondaryInstance = CrashlyticsHelper()
        @JvmField
        val tertiaryInstance = CrashlyticsHelper()
        @JvmField
        val quaternaryInstance = CrashlyticsHelper()
    }

}
