package app.bitmapcache

import android.graphics.Bitmap

/** A bitmap found in a cache, with the metadata it was put with. */
class CacheResult(val bitmap: Bitmap, val metadata: Map<String, Any?>)
