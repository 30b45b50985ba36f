/*
 * Tests CachingRawJsonRepository over a DivStorage subclass that logs the id set of each read and
 * can return failures for reads or removals instead of calling the real storage. The tests check
 * that only ids missing from the cache are read, and that storage errors come back wrapped. They
 * also check that the cache keeps every saved item and drops only what storage reports as removed.
 */
package com.yandex.div.storage

import com.yandex.div.storage.database.StorageException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import rawjson.RawJsonEntry

class RawJsonCacheTest {
    private fun entry(id: String) = RawJsonEntry(id, JSONObject().put("v", id))

    /** Counts reads and can be told to fail reads and removals. */
    private class Storage(val failRead: Boolean = false, val failRemove: Boolean = false) : DivStorage() {
        val reads = mutableListOf<Set<String>>()
        override fun read(ids: Set<String>): ReadResult {
            // Logged before the failure branch, so a failing read is still counted.
            reads += ids
            return if (failRead) ReadResult(emptyList(), listOf(StorageException("read failed"))) else super.read(ids)
        }
        override fun remove(predicate: (RawJsonEntry) -> Boolean): RemoveResult =
            if (failRemove) RemoveResult(emptySet(), listOf(StorageException("remove failed"))) else super.remove(predicate)
    }

    @Test
    fun getByIdsReadsMissesOnceThenServesFromCache() {
        val storage = Storage()
        storage.save(listOf(entry("s")), DivStorage.Options.ABORT_ON_ERROR)
        val repo = CachingRawJsonRepository(storage)
        repo.save(RawJsonRepository.Payload(listOf(entry("c"))))

        // c is cached by save, s is only in storage and x is nowhere. The single read asks for {s,
        // x} with the duplicate s collapsed. The result lists the stored s before the cached c and
        // has nothing for x.
        val first = repo.getByIds(listOf("c", "s", "s", "x"))
        assertEquals(listOf("s", "c"), first.resultData.map { it.id })
        assertEquals(listOf(setOf("s", "x")), storage.reads)

        // Everything is cached now: request order and duplicates are kept, and no read is added.
        val second = repo.getByIds(listOf("s", "c", "c"))
        assertEquals(listOf("s", "c", "c"), second.resultData.map { it.id })
        assertEquals(1, storage.reads.size)
        // An empty request returns the shared empty result itself.
        assertSame(RawJsonRepositoryResult.empty(), repo.getByIds(emptyList()))
    }

    @Test
    fun storageReadErrorsAreWrapped() {
        val result = CachingRawJsonRepository(Storage(failRead = true)).getByIds(listOf("x"))
        assertEquals(listOf("read failed"), result.errors.map { it.message })
        // Each storage error is wrapped, with the original exception as its cause.
        assertTrue(result.errors[0].cause is StorageException)
    }

    @Test
    fun saveCachesEveryItemAndWrapsWriteErrors() {
        val storage = Storage()
        val repo = CachingRawJsonRepository(storage)
        val result = repo.save(RawJsonRepository.Payload(listOf(entry("a"), entry(""))))
        assertEquals(listOf("a", ""), result.resultData.map { it.id })
        // The two items give one error and storage holds no a, yet the repository still returns a
        // from its cache.
        assertEquals(1, result.errors.size)
        assertEquals(0, storage.read(setOf("a")).items.size)
        assertEquals(listOf("a"), repo.getByIds(listOf("a")).resultData.map { it.id })
    }

    @Test
    fun removeWhereDropsOnlyWhatStorageRemoved() {
        val failing = Storage(failRemove = true)
        val kept = CachingRawJsonRepository(failing)
        kept.save(RawJsonRepository.Payload(listOf(entry("a"))))
        assertEquals(1, kept.removeWhere { true }.errors.size)
        // The removal failed, so a stays cached.
        assertEquals(listOf("a"), kept.getByIds(listOf("a")).resultData.map { it.id })

        val storage = Storage()
        val repo = CachingRawJsonRepository(storage)
        repo.save(RawJsonRepository.Payload(listOf(entry("a"), entry("b"))))
        // Only what storage reports as removed leaves the cache, so b is still served.
        assertEquals(setOf("a"), repo.removeWhere { it.id == "a" }.ids)
        assertEquals(listOf("b"), repo.getByIds(listOf("a", "b")).resultData.map { it.id })
    }

    @Test
    fun resultAppendsAfterItsOwnData() {
        val r = RawJsonRepositoryResult(listOf(entry("a")), emptyList()).appendData(listOf(entry("b")))
        assertEquals(listOf("a", "b"), r.resultData.map { it.id })
    }
}
