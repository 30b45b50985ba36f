/* Stand-in for the ad SDK's storage error. */
package com.yandex.div.storage.database

class StorageException(message: String) : RuntimeException(message)
