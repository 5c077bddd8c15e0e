/*
 * Bitmap cache contract: trim on memory pressure, look up, and store with a generation.
 */
package app.bitmapcache

import android.graphics.Bitmap

interface BitmapCache {
    fun trimMemory(level: Int)
    fun get(key: CacheKey): CacheResult?
    fun put(key: CacheKey, bitmap: Bitmap, metadata: Map<String, Any?>, generation: Int)
}
