/* Stand-in for the ad SDK's raw-JSON repository interface that f_2 implements. */
package com.yandex.div.storage

import com.yandex.mobile.ads.impl.HttpResponse
import rawjson.RawJsonEntry

internal interface e_2 {
    /** The save payload: the entries and what storage does when one fails. */
    class a_2(val items: List<RawJsonEntry>, val options: c_2.Options = c_2.Options.ABORT_ON_ERROR)

    fun removeWhere(predicate: (RawJsonEntry) -> Boolean): HttpResponse
    fun getByIds(ids: List<String>): RawJsonRepositoryResult
    fun save(payload: a_2): RawJsonRepositoryResult
}
