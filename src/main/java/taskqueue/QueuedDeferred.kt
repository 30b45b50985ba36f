package taskqueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class QueuedDeferred<T>(
    val deferred: Deferred<T>,
    val queue: TaskQueue
) {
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
