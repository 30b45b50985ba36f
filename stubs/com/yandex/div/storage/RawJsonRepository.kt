/* Stand-in for the ad SDK's raw-JSON repository interface that CachingRawJsonRepository implements. */
package com.yandex.div.storage

import com.yandex.mobile.ads.impl.RawJsonRepositoryRemoveResult
import rawjson.RawJsonEntry

internal interface RawJsonRepository {
    /** The save payload: the entries and what storage does when one fails. */
    class Payload(val items: List<RawJsonEntry>, val options: DivStorage.Options = DivStorage.Options.ABORT_ON_ERROR)

    fun removeWhere(predicate: (RawJsonEntry) -> Boolean): RawJsonRepositoryRemoveResult
    fun getByIds(ids: List<String>): RawJsonRepositoryResult
    fun save(payload: Payload): RawJsonRepositoryResult
}
