package attributes

import android.content.Context
import android.util.TypedValue
import com.google.android.material.resources.MaterialAttributes

/** Stand-in for Material's MaterialAttributes under its shrunk name, for ColorUtils: a theme attribute's value; resolveOrThrow fails when it is not set. */
object ThemeAttributes {
    fun resolve(context: Context, attributeResId: Int): TypedValue? = MaterialAttributes.resolve(context, attributeResId)

    fun resolveOrThrow(attributeResId: Int, context: Context, errorMessageComponent: String?): TypedValue =
        resolve(context, attributeResId) ?: throw IllegalArgumentException(
            "$errorMessageComponent requires a value for the ${context.resources.getResourceName(attributeResId)} attribute to be set in your app theme.",
        )
}
