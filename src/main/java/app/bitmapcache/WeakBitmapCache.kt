/*
 * Holds bitmaps through weak references so the garbage collector can reclaim them, keeping one
 * list per CacheKey ordered by descending generation. put inserts a new entry or replaces the
 * entry for the same bitmap, and get returns the first entry whose bitmap is still reachable, so
 * the highest surviving generation wins. Each put, and each get for a known key, advances a shared
 * counter; past the limit, evictCleared purges collected entries and resets the counter.
 * trimMemory starts the same purge, and the public methods are synchronized on the instance.
 */
package app.bitmapcache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

class WeakBitmapCache : BitmapCache {
    val entries = LinkedHashMap<CacheKey, ArrayList<WeakEntry>>()
    var opCount = 0

    @Synchronized
    override fun trimMemory(level: Int) {
        // Purges only at TRIM_MEMORY_RUNNING_LOW or above, except for TRIM_MEMORY_UI_HIDDEN; a
        // lower level such as TRIM_MEMORY_RUNNING_MODERATE returns without work.
        if (level < TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_UI_HIDDEN) return
        evictCleared()
    }

    @Synchronized
    override fun get(key: CacheKey): CacheResult? {
        // An unknown key returns before the counter moves, so a miss never triggers a purge.
        val chain = entries[key] ?: return null
        // Scans in list order, so the highest generation still alive wins; collected entries are
        // skipped here but stay in the list.
        val result = chain.firstNotNullOfOrNull { slot ->
            slot.bitmapRef.get()?.let { bitmap -> CacheResult(bitmap, slot.metadata) }
        }
        // The post-increment compares the old value: with EVICT_EVERY_OPS at 10, the counted
        // operation that finds opCount at 10 purges, and evictCleared sets opCount back to 0.
        if (opCount++ >= EVICT_EVERY_OPS) evictCleared()
        return result
    }

    @Synchronized
    override fun put(key: CacheKey, bitmap: Bitmap, metadata: Map<String, Any?>, generation: Int) {
        // The key stays in the map until evictCleared finds its list empty or its only bitmap
        // collected.
        val chain = entries.getOrPut(key) { ArrayList() }
        // A matching identity hash is only a quick pre-check; the reference comparison decides
        // whether it is the same bitmap.
        val hash = System.identityHashCode(bitmap)
        val insertion = WeakEntry(hash, WeakReference(bitmap), metadata, generation)

        // The chain stays ordered by descending generation; an entry for the same bitmap is replaced.
        var placed = false
        var index = 0
        val chainSize = chain.size
        // Skips entries with a higher generation and stops at the first entry whose generation is
        // equal or lower. Example: generations [5,3,1] and a new bitmap at generation 3 becomes
        // [5,3(new),3(old),1]. Only the entry at the stopping point is compared for identity.
        // chainSize is read once, which holds because every branch that changes the list also
        // leaves the loop.
        while (index < chainSize) {
            val existing = chain[index]
            when {
                generation < existing.generation -> index++
                existing.identityHash == hash && existing.bitmapRef.get() === bitmap -> {
                    chain[index] = insertion
                    placed = true
                    break
                }
                else -> {
                    chain.add(index, insertion)
                    placed = true
                    break
                }
            }
        }
        // Reached when the list is empty or every existing entry has a higher generation, so the
        // new entry goes last.
        if (!placed) chain.add(insertion)

        if (opCount++ >= EVICT_EVERY_OPS) evictCleared()
    }

    // Drops entries whose bitmaps have been garbage collected, and keys left without entries.
    fun evictCleared() {
        opCount = 0
        // Removing through the values iterator deletes the whole key mapping without a
        // ConcurrentModificationException.
        val keyIterator = entries.values.iterator()
        while (keyIterator.hasNext()) {
            val chain = keyIterator.next()
            val chainSize = chain.size
            when {
                chainSize > 1 -> {
                    var removed = 0
                    var chainIndex = 0
                    while (chainIndex < chainSize) {
                        // slotIndex makes up for earlier removals: with [A, cleared B, C], B goes
                        // at slot 1, and the next step reads C at slot 1 again.
                        val slotIndex = chainIndex - removed
                        if (chain[slotIndex].bitmapRef.get() == null) {
                            chain.removeAt(slotIndex)
                            removed++
                        }
                        chainIndex++
                    }
                    if (chain.isEmpty()) keyIterator.remove()
                }
                else -> {
                    // Handles lists of zero or one entry; the key is dropped if the list is empty
                    // or its single bitmap is gone.
                    val entry = chain.firstOrNull()
                    val bitmap = entry?.bitmapRef?.get()
                    if (bitmap == null) keyIterator.remove()
                }
            }
        }
    }

    /**
     * Only the bitmap is weak; metadata is held strongly until evictCleared removes the entry.
     */
    class WeakEntry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val metadata: Map<String, Any?>,
        val generation: Int,
    )

    companion object {
        /**
         * Number of counted operations before a purge; see the counter check in get.
         */
        private const val EVICT_EVERY_OPS = 10
    }
}
