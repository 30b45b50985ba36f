/*
 * Runs CachingRawJsonRepository over a DivStorage and prints each result's entries as id=data,
 * together with its error messages. Entry c is written to the storage directly, outside the
 * repository. Entry d is saved alongside an entry with an empty id. The later reads show how each
 * of these is handled.
 */
package com.yandex.div.storage

import org.json.JSONObject
import rawjson.RawJsonEntry

/** Saves, reads and removes a few entries through the repository cache and prints the results. */
fun main() {
    val storage = DivStorage()
    val repository = CachingRawJsonRepository(storage)
    fun entry(id: String, title: String) = RawJsonEntry(id, JSONObject().put("title", title))
    fun show(what: String, r: RawJsonRepositoryResult) =
        println("$what -> ${r.resultData.map { "${it.id}=${it.data}" }} errors=${r.errors.map { it.message }}")

    show("save a,b", repository.save(RawJsonRepository.Payload(listOf(entry("a", "first"), entry("b", "second")))))
    storage.save(listOf(entry("c", "stored only")), DivStorage.Options.ABORT_ON_ERROR)
    show("save d and an entry without id", repository.save(RawJsonRepository.Payload(listOf(entry("d", "fourth"), entry("", "none")))))
    show("getByIds a,c,x", repository.getByIds(listOf("a", "c", "x")))
    show("getByIds []", repository.getByIds(emptyList()))
    println("removeWhere title starts with 's' -> ${repository.removeWhere { it.data.optString("title").startsWith("s") }}")
    show("getByIds a,b,c", repository.getByIds(listOf("a", "b", "c")))
}
