/*
 * Pairs a Deferred with the TaskQueue that produced it so steps can chain. thenOnSameQueue starts
 * a coroutine in that queue's scope, which awaits the prior result and passes it to block.
 */
package taskqueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class QueuedDeferred<T>(
    val deferred: Deferred<T>,
    val queue: TaskQueue
) {
    suspend fun await(): T = deferred.await()

    fun <O> thenOnSameQueue(block: suspend CoroutineScope.(T) -> O): QueuedDeferred<O> =
        QueuedDeferred(
            deferred = queue.async {
                block.invoke(
                    this,
                    deferred.await()
                )
            },
            queue = queue
        )
}
