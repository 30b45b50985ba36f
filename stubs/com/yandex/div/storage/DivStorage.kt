/*
 * Stand-in for the ad SDK's raw-JSON storage that the repository cache (CachingRawJsonRepository)
 * fronts: a small in-memory store that really keeps what is saved. Not the SDK's code.
 */
package com.yandex.div.storage

import com.yandex.div.storage.database.StorageException
import rawjson.RawJsonEntry

open class DivStorage {
    /** What save does with the batch when one entry can't be stored (an entry with an empty id). */
    enum class Options { ABORT_ON_ERROR, SKIP_ON_ERROR }

    class ReadResult(val items: List<RawJsonEntry>, val errors: List<StorageException>)
    class RemoveResult(val ids: Set<String>, val errors: List<StorageException>)
    class SaveResult(val errors: List<StorageException>)

    private val rows = LinkedHashMap<String, RawJsonEntry>()

    open fun read(ids: Set<String>) = ReadResult(ids.mapNotNull { rows[it] }, emptyList())

    open fun remove(predicate: (RawJsonEntry) -> Boolean): RemoveResult {
        val ids = rows.values.filter(predicate).mapTo(LinkedHashSet()) { it.id }
        ids.forEach { rows.remove(it) }
        return RemoveResult(ids, emptyList())
    }

    open fun save(items: List<RawJsonEntry>, options: Options): SaveResult {
        val errors = items.filter { it.id.isEmpty() }.map { StorageException("entry without id") }
        if (errors.isEmpty() || options == Options.SKIP_ON_ERROR) {
            items.filter { it.id.isNotEmpty() }.forEach { rows[it.id] = it }
        }
        return SaveResult(errors)
    }
}
