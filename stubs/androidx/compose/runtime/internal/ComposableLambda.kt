/* Stand-in for Compose's composable-lambda factories: the lambda itself is the composable. */
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): Any = block
fun <T> composableLambda(composer: Composer, key: Int, tracked: Boolean, block: T): T = block
