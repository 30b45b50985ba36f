/*
 * Puts an in-memory map of RawJsonEntry objects, keyed by id, in front of DivStorage. Reads serve
 * cached ids directly and go to storage only for the misses, which are then cached. Saves update
 * the cache before writing to storage. Removals pass the predicate to storage and drop from the
 * cache only the ids that storage reports as removed. Each storage error is wrapped one-to-one in
 * a RawJsonRepositoryException.
 */
package com.yandex.div.storage

import assertion.Assert
import com.yandex.div.storage.database.StorageException
import rawjson.RawJsonEntry
import com.yandex.mobile.ads.impl.RawJsonRepositoryRemoveResult

internal class CachingRawJsonRepository(
    private val divStorage: DivStorage,
) : RawJsonRepository {

    /**
     * Entries enter the map through getByIds and save, and they leave only through removeWhere.
     */
    private val cache = LinkedHashMap<String, RawJsonEntry>()
    private var lastRequestedIds: Set<String> = emptySet()

    private fun loadFromStorage(ids: Set<String>): RawJsonRepositoryResult {
        val errors = mutableListOf<RawJsonRepositoryException>()
        // Storage errors and items are collected together, so a partial read still returns
        // whatever items storage produced.
        val successes = divStorage.read(ids).let {
            errors += wrapErrors(it.errors)
            it.items
        }

        return RawJsonRepositoryResult(successes, errors)
    }

    private fun removeFromCache(ids: Set<String>) {
        for (id in ids) {
            cache.remove(id)
        }
    }

    private fun wrapErrors(
        errors: List<StorageException>
    ): List<RawJsonRepositoryException> = errors.mapTo(ArrayList(errors.size)) {
        RawJsonRepositoryException(it)
    }

    override fun removeWhere(predicate: (RawJsonEntry) -> Boolean): RawJsonRepositoryRemoveResult {
        if (Assert.isEnabled()) {
            Assert.check()
        }

        val res = divStorage.remove(predicate)
        val successes = res.ids
        val errors = wrapErrors(res.errors)

        // The predicate runs only inside storage, so a cached entry that storage failed to remove
        // stays in the cache.
        removeFromCache(successes)

        return RawJsonRepositoryRemoveResult(successes, errors)
    }

    override fun getByIds(ids: List<String>): RawJsonRepositoryResult {
        if (Assert.isEnabled()) {
            Assert.check()
        }
        // Returns the shared empty result without touching storage.
        if (ids.isEmpty()) return RawJsonRepositoryResult.empty()

        // Cached entries are taken as they are; the rest are read from storage and cached.
        val cacheMisses = ids.toMutableSet()
        val results = ArrayList<RawJsonEntry>(ids.size)
        // For example, with ids [a, b, c] and only b cached, results is [b] and the misses are {a,
        // c}. If storage returns a and c, the final order is [a, c, b]. An id listed twice is
        // added twice when cached, but it collapses in the miss set.
        for (id in ids) {
            val cacheEntry = cache[id]
            if (cacheEntry != null) {
                results.add(cacheEntry)
                cacheMisses.remove(id)
            }
        }

        return if (cacheMisses.isNotEmpty()) {
            val storageRes = loadFromStorage(cacheMisses)

            for (item in storageRes.resultData) {
                cache[item.id] = item
            }

            // appendData appends after storage results, so the order is storage hits then cache
            // hits, not the order of ids. Ids absent from storage are simply missing unless storage
            // reports an error.
            storageRes.appendData(results)
        } else {
            RawJsonRepositoryResult(results, emptyList())
        }
    }

    override fun save(payload: RawJsonRepository.Payload): RawJsonRepositoryResult {
        if (Assert.isEnabled()) {
            Assert.check()
        }

        val items = payload.items
        // Items are cached before the storage write, so they stay cached, and later getByIds calls
        // return them, even if storage reports errors for them.
        for (item in items) {
            cache[item.id] = item
        }

        val errors = mutableListOf<RawJsonRepositoryException>()
        errors += wrapErrors(
            divStorage.save(items, payload.options).errors,
        )

        // resultData is always the whole payload, whatever errors storage returned.
        return RawJsonRepositoryResult(
            resultData = items,
            errors = errors,
        )
    }
}
