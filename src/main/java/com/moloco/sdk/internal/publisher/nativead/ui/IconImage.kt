/*
 * Draws a remote ad icon at a fixed size. IconImageMedium (42dp, 5dp corners) and IconImageSmall
 * (64dp, 7dp corners) size the caller's modifier and hand off to the private IconImage. IconImage
 * loads imageUri through Coil's AsyncImage, crops it, clips it to the shape and passes onClick to
 * clickableIfNotNull. Each function opens a restart group and folds each parameter's change state
 * into a dirty bitmask. It skips the body when nothing changed and the composer allows it;
 * otherwise it emits. It then closes the group and registers a lambda that reruns it with the same
 * arguments.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

private val SmallShape = RoundedCornerShape(7.dp)
private val MediumShape = RoundedCornerShape(5.dp)

fun IconImageMedium(
    modifier: Modifier?,
    imageUri: String,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.startRestartGroup(-157941878)
    // dirty gives each parameter three bits after bit 0: modifier at bits 1–3 (mask 14), imageUri
    // at 4–6 (112) and onClick at 7–9 (896). The composer is asked only about groups the caller
    // left 0, and answers with 2 for the same value or 4 for a changed one.
    var dirty = changed
    var currentModifier = modifier
    val defaultMask = defaultFlags and 1

    // Bit 0 of defaultFlags means the modifier was omitted. Its group is forced to 6, and below it
    // becomes the empty Modifier.
    if (defaultMask != 0) {
        dirty = dirty or 6
    } else if ((changed and 14) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
    }

    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.changed(imageUri)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.changed(onClick)) 256 else 128)
    }

    // 731 keeps bit 0 plus the low and high bit of each group, and 146 asks for 2, 16 and 128
    // there. So the body is skipped only when nothing is forced and every group is unchanged or
    // default; 6 passes because its middle bit is ignored. Example: all three unchanged gives
    // 2|16|128 = 146 and the body is skipped, while a changed imageUri gives 32, which clears bit
    // 4, so the body runs.
    if ((dirty and 731) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (defaultMask != 0) {
            currentModifier = Modifier
        }

        // In the IconImage call below, modifier's group stays 0 because .size builds a new value,
        // and 0x180 marks the constant shape as 6. imageUri's bits pass through unchanged, and
        // onClick moves from bits 7–9 to its fourth-parameter slot at 10–12, so 256 becomes 2048.
        if (isTraceInProgress()) {
            traceEventStart(-157941878, dirty, -1, "com.moloco.sdk.internal.publisher.nativead.ui.IconImageMedium (IconImage.kt:36)")
        }
        // Reuse existing IconImage
        IconImage(
            modifier = currentModifier.size(42.dp),
            imageUri = imageUri,
            shape = MediumShape,
            onClick = onClick,
            composer = composer,
            changed = 0x180 or (dirty and 112) or ((dirty shl 3) and 7168),
            defaultFlags = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    // The rerun gets the original changed with bit 0 set, which the 731 test sees, so the rerun
    // always executes the body rather than skipping.
    composer.endRestartGroup()?.updateScope { restartComposer, _ ->
        IconImageMedium(currentModifier, imageUri, onClick, restartComposer, changed or 1, defaultFlags)
    }
}

/**
 * Same flow and bit layout as IconImageMedium, with its own group key.
 */
fun IconImageSmall(
    modifier: Modifier?,
    imageUri: String,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.startRestartGroup(56826208)
    var dirty = changed
    var currentModifier = modifier
    val defaultMask = defaultFlags and 1

    if (defaultMask != 0) {
        dirty = dirty or 6
    } else if ((changed and 14) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
    }

    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.changed(imageUri)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.changed(onClick)) 256 else 128)
    }

    if ((dirty and 731) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (defaultMask != 0) {
            currentModifier = Modifier
        }

        if (isTraceInProgress()) {
            traceEventStart(56826208, dirty, -1, "com.moloco.sdk.internal.publisher.nativead.ui.IconImageSmall (IconImage.kt:20)")
        }
        // Reuse existing IconImage
        IconImage(
            modifier = currentModifier.size(64.dp),
            imageUri = imageUri,
            shape = SmallShape,
            onClick = onClick,
            composer = composer,
            changed = 0x180 or (dirty and 112) or ((dirty shl 3) and 7168),
            defaultFlags = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    composer.endRestartGroup()?.updateScope { restartComposer, _ ->
        IconImageSmall(currentModifier, imageUri, onClick, restartComposer, changed or 1, defaultFlags)
    }
}

/**
 * Same sequence with four groups, adding shape at bits 7–9 and onClick at 10–12; 5851 and 1170
 * extend the skip test to them, 1170 being 2|16|128|1024.
 */
private fun IconImage(
    modifier: Modifier,
    imageUri: String,
    shape: RoundedCornerShape,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.startRestartGroup(-1667627752)
    var dirty = changed
    var currentModifier = modifier
    if ((defaultFlags and 1) != 0) {
        dirty = dirty or 6
    } else if ((changed and 14) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
    }

    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.changed(imageUri)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.changed(shape)) 256 else 128)
    }

    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or (if (composer.changed(onClick)) 2048 else 1024)
    }

    if ((dirty and 5851) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // currentModifier is replaced only on this path; after a skip it keeps the caller's value,
        // which the restart lambda then passes on.
        if ((defaultFlags and 1) != 0) {
            currentModifier = Modifier
        }
        // In the call below, imageUri's bits move from 4–6 to 1–3. 0x180030 marks the "ad icon"
        // literal and the ContentScale value as 6. 952 sets default bits for positions 3–5 and 7–9,
        // where only placeholders are passed.
        if (isTraceInProgress()) {
            traceEventStart(-1667627752, dirty, -1, "com.moloco.sdk.internal.publisher.nativead.ui.IconImage (IconImage.kt:52)")
        }

        // Actual implementation of the UI
        AsyncImage(
            imageUri,
            "ad icon",
            currentModifier.clip(shape).clickableIfNotNull(onClick),
            null,
            null,
            null,
            ContentScale.Crop,
            0.0f,
            null,
            0,
            composer,
            ((dirty shr 3) and 14) or 0x180030,
            952
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    composer.endRestartGroup()?.updateScope { restartComposer, _ ->
        IconImage(currentModifier, imageUri, shape, onClick, restartComposer, changed or 1, defaultFlags)
    }
}
