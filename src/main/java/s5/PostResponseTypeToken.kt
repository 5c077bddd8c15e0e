/*
 * Captures the full GetAllPostResponse type so Gson can parse JSON directly into it.
 */
package s5

import app.sob.android.network.response.GetAllPostResponse
import com.google.gson.reflect.TypeToken

class PostResponseTypeToken : TypeToken<GetAllPostResponse>() {
}
