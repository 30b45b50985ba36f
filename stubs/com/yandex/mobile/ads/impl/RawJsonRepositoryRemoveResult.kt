/*
 * Stand-in for the ad SDK type that CachingRawJsonRepository.removeWhere returns: the removed ids
 * and the errors.
 */
package com.yandex.mobile.ads.impl

import com.yandex.div.storage.RawJsonRepositoryException

data class RawJsonRepositoryRemoveResult(val ids: Set<String>, val errors: List<RawJsonRepositoryException>)
