/* Stand-in for the ad SDK's repository error, wrapping a storage error. */
package com.yandex.div.storage

import com.yandex.div.storage.database.StorageException

class RawJsonRepositoryException(cause: StorageException) : RuntimeException(cause.message, cause)
