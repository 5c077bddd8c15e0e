package app.bitmapcache

/** The key of a cached bitmap: equal keys find the same entries. */
data class CacheKey(val key: String)
