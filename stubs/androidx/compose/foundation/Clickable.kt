/* Stand-in for Compose's clickable modifier. */
package androidx.compose.foundation

import androidx.compose.ui.Modifier

fun Modifier.clickable(onClick: () -> Unit): Modifier = then(Modifier.Clickable(onClick))
