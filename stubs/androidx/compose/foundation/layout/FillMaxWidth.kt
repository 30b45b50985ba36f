/* Stand-in for Compose's fillMaxWidth modifier. */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = k0.q0_2.k(this)
