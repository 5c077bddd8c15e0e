package content

import android.content.Context
import androidx.core.content.ContextCompat

/** Stand-in for AndroidX core's ContextCompat under its shrunk name, for ColorUtils: its lock (private there) and getColor. */
object ContextResources {
    val lock = Any()

    object ColorAccess {
        fun getColor(context: Context, id: Int) = ContextCompat.getColor(context, id)
    }
}
