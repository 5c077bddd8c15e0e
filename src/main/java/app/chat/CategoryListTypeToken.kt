/*
 * Gson type token for a nullable collection of nullable Categories.
 */
package app.chat

import app.sob.android.network.response.Categories
import com.google.gson.reflect.TypeToken

internal class CategoryListTypeToken : TypeToken<Collection<Categories?>?>() {
}
