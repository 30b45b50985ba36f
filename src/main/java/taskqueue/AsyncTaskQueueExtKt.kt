/*
 * Launches suspend blocks in the TaskQueue's scope as a Deferred, a Result-wrapped Deferred, a
 * queue-bound QueuedDeferred or a Job. Each body sits inside runBlocking, which holds its worker
 * thread until the block and its children end.
 */
package taskqueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun <T> TaskQueue.asyncSequential(task: suspend CoroutineScope.() -> T): Deferred<T> {
    val deferred: Deferred<T> = async {
        runBlocking {
            task.invoke(this)
        }
    }
    return deferred
}

/**
 * runCatching turns any throw, cancellation included, into Result.failure, so this Deferred
 * completes normally.
 */
fun <T> TaskQueue.asyncSequentialCatching(task: suspend CoroutineScope.() -> T): Deferred<Result<T >> {
    return asyncSequential {
        runCatching { task() }
    }
}

fun <T> TaskQueue.queueDeferred(
    block: suspend CoroutineScope.() -> T,
): QueuedDeferred<T> = QueuedDeferred(
    asyncSequential(block),
    this
)

fun <T> TaskQueue.launchSequential(task: suspend CoroutineScope.() -> T): Job {
    return launch {
        runBlocking {
            task(this)
        }
    }
}
