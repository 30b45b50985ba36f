/* Stand-in: Compose's Modifier is the same type as c1.g_2. */
package androidx.compose.ui

typealias Modifier = c1.g_2
