/*
 * Gson TypeToken for deserialising a collection of nullable Tags.
 */
package app.chat

import app.sob.android.network.response.Tags
import com.google.gson.reflect.TypeToken

internal class TagsListTypeToken
    : TypeToken<Collection<Tags?>?>()
