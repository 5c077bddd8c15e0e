/*
 * Checks that WeakBitmapCache keeps entries per key by generation and that get returns the highest
 * one. trimMemory drops entries whose weakly held bitmap was cleared, but only at the running-low
 * level.
 */
package app.bitmapcache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeakBitmapCacheTest {
    private val cache = WeakBitmapCache()
    private val key = CacheKey("a")
    private fun bitmap() = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    @Test
    fun getReturnsTheHighestGenerationAndPutReplacesTheSameBitmap() {
        val old = bitmap()
        val new = bitmap()
        // Generation 2 outranks generation 1, so get returns new.
        cache.put(key, old, mapOf("g" to 1), 1)
        cache.put(key, new, mapOf("g" to 2), 2)
        assertSame(new, cache.get(key)!!.bitmap)
        // Putting the same bitmap at an existing generation updates that entry's metadata instead
        // of adding a third entry.
        cache.put(key, new, mapOf("g" to 3), 2)
        assertEquals(2, cache.entries[key]!!.size)
        assertEquals(mapOf("g" to 3), cache.get(key)!!.metadata)
        assertNull(cache.get(CacheKey("b")))
    }

    @Test
    fun trimMemorySweepsClearedEntriesOnlyWhenLow() {
        val kept = bitmap()
        cache.put(key, bitmap(), emptyMap(), 1)
        cache.put(CacheKey("b"), kept, emptyMap(), 1)
        // Clearing the weak reference by hand simulates the bitmap being collected.
        cache.entries[key]!![0].bitmapRef.clear()
        // UI hidden does not sweep, so both keys survive.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        assertEquals(2, cache.entries.size)
        // Running low sweeps: key a's only entry is cleared, so the key goes, while b's bitmap is
        // still held by kept.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertEquals(setOf(CacheKey("b")), cache.entries.keys)
    }
}
