/* Stand-in for Compose's stringResource. */
package androidx.compose.ui.res

import androidx.compose.runtime.Composer

fun stringResource(resId: Int, composer: Composer, changed: Int): String = composer.context.getString(resId)
