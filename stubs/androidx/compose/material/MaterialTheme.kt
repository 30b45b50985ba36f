/* Stand-in for Compose Material's theme: it shows its content. */
package androidx.compose.material

import androidx.compose.runtime.Composable

@Composable
fun MaterialTheme(content: @Composable () -> Unit) = content()
