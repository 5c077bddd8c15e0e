/*
 * Captures the generic page-collection type so Gson can deserialize it.
 */
package app.chat

import app.sob.android.network.response.GetAllPagesResponseList
import com.google.gson.reflect.TypeToken

class PagesTypeToken : TypeToken<Collection<GetAllPagesResponseList?>?>()
