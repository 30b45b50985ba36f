package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * Creates a ComposeView wrapper with the provided content.
 *
 * @param context Android context
 * @param content The composable content to wrap
 * @return Configured ComposeView instance
 */
internal fun createComposeView(
    context: Context,
    content: @Composable (modifier: Modifier) -> Unit
): ComposeView {
    // Every template gets a full-width modifier and sits inside MaterialTheme, so its Material
    // components have a theme to read from.
    return ComposeView(context).apply {
        setContent {
            MaterialTheme {
                content(Modifier.fillMaxWidth())
            }
        }
    }
}
