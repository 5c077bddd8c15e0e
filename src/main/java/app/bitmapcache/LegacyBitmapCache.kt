/*
 * The same cache contract, but puts take a metadata map and no generation.
 */
package app.bitmapcache

import android.graphics.Bitmap

interface LegacyBitmapCache {
    fun trimMemory(level: Int)
    fun get(key: CacheKey): CacheResult?
    fun put(key: CacheKey, bitmap: Bitmap, map: Map<String, Any?>)
}
