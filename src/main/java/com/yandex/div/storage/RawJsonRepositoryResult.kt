/*
 * Pairs the entries an operation produced with the wrapped storage errors. appendData returns a
 * copy with extra entries added after the existing ones, and the errors are left unchanged.
 */
package com.yandex.div.storage

import rawjson.RawJsonEntry

internal data class RawJsonRepositoryResult(
    val resultData: List<RawJsonEntry>,
    val errors: List<RawJsonRepositoryException>,
) {

    fun appendData(data: Collection<RawJsonEntry>) = copy(
        resultData = resultData + data,
    )

    companion object {
        // empty() always returns this one shared instance.
        private val EMPTY = RawJsonRepositoryResult(emptyList(), emptyList())
        fun empty() = EMPTY
    }
}
