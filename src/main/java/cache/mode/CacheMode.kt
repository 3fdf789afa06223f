/*
 * Enumerates three cache modes; HASH_MAP serves as the companion default.
 */
package cache.mode

/**
 * Cache mode selection.
 */
enum class CacheMode {
	SPARSE_ARRAY,
	
	HASH_MAP,
	
	NO_CACHE;
	
	companion object {
		val defaultMode = HASH_MAP
	}
	
}
