/*
 * Renders the native ad's text pieces: two title sizes, two sponsor-text sizes and a fixed sponsor
 * label. Each one forwards to TextAsset with a color, a FontWeight and a font size of its own.
 * Every function builds a dirty mask from changed and defaultFlags and skips when every parameter
 * is unchanged. Otherwise it emits TextAsset between optional trace events, then registers a
 * lambda that reruns it with bit 0 of changed forced on. The changed value handed to TextAsset is
 * rebuilt from the caller's dirty bits, plus fixed marks for the constant arguments.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.moloco.sdk.R

/**
 * Shared by both titles and both sponsor-text variants; SponsorLabel passes its own color literal
 * instead.
 */
private val textColor = Color(4283453520L)

/**
 * Despite the Style suffix, these hold a FontWeight, which goes in as TextAsset's fifth argument.
 */
private val TitleTextStyle = FontWeight.Bold

private val SponsorTextStyle = FontWeight.Normal

/**
 * Bold at 15sp, larger than TitleMedium's 12sp. modifier, text and onClick occupy dirty bits 1–3,
 * 4–6 and 7–9, and each of the three low bits of defaultFlags forces the matching group to 6.
 */
fun TitleSmall(
    modifier: Modifier?,
    text: String,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.startRestartGroup(278499386)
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
        dirty = dirty or (if (composer.changed(text)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.changed(onClick)) 256 else 128)
    }
    // The body is skipped only when bit 0 is clear and each group reads 2, 16 or 128, or the
    // default 6, 48 or 384. A group marked changed (4, 32, 256), or one with its top bit set,
    // forces the body to run.
    if ((dirty and 731) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The empty Modifier is substituted only when the body runs; the restart lambda receives
        // whatever currentModifier holds at that point.
        if ((defaultFlags and 1) != 0) {
            currentModifier = Modifier
        }
        // For the TextAsset call below, modifier and text bits pass through unchanged. 0x36180
        // marks the constant color (bits 7–9), weight (13–15) and size (16–18) as 6, and the group
        // of the 0 argument at 10–12 stays 0. onClick shifts by 12 from bits 7–9 to 19–21 (mask
        // 3670016), its seventh slot, so 256 becomes 1048576. defaultFlags 8 sets bit 3, which
        // lines up with that 0 argument.
        if (isTraceInProgress()) {
            traceEventStart(
                278499386,
                dirty,
                -1,
                "com.moloco.sdk.internal.publisher.nativead.ui.TitleSmall (MiscTextAssets.kt:16)"
            )
        }

        // Actual implementation of the UI
        TextAsset(
            currentModifier,
            text,
            textColor,
            0,
            TitleTextStyle,
            15.sp,
            /* onClick = */ onClick,
            /* composer = */ composer,
            /* changed = */ (dirty and 14) or 0x36180 or (dirty and 112) or
                    ((dirty shl 12) and 3670016),
            /* defaultFlags = */ 8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // The rerun keeps the original changed and defaultFlags and only adds bit 0, so dirty is
    // rebuilt from scratch and the skip test cannot pass.
    composer.endRestartGroup()?.updateScope { restartComposer, _ ->
        TitleSmall(
            currentModifier,
            text,
            onClick,
            restartComposer,
            changed or 1,
            defaultFlags
        )
    }
}

/**
 * Same flow and bit layout as TitleSmall; only the group key and the 12sp size differ.
 */
fun TitleMedium(
    modifier: Modifier?,
    text: String,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.startRestartGroup(93565948)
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
        dirty = dirty or (if (composer.changed(text)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.changed(onClick)) 256 else 128)
    }
    if ((dirty and 731) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                93565948,
                dirty,
                -1,
                "com.moloco.sdk.internal.publisher.nativead.ui.TitleMedium (MiscTextAssets.kt:28)"
            )
        }

        // Actual implementation of the UI
        TextAsset(
            currentModifier,
            text,
            textColor,
            0,
            TitleTextStyle,
            12.sp,
            /* onClick = */ onClick,
            /* composer = */ composer,
            /* changed = */ (dirty and 14) or 0x36180 or (dirty and 112) or
                    ((dirty shl 12) and 3670016),
            /* defaultFlags = */ 8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    composer.endRestartGroup()?.updateScope { restartComposer, _ ->
        TitleMedium(
            currentModifier,
            text,
            onClick,
            restartComposer,
            changed or 1,
            defaultFlags
        )
    }
}

/**
 * Takes only a modifier. The text comes from the sponsor_label string resource and onClick is
 * always null, so there is a single parameter group to track.
 */
fun SponsorLabel(
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.startRestartGroup(1361412042)
    var dirty = changed
    var currentModifier = modifier
    if ((defaultFlags and 1) != 0) {
        dirty = dirty or 6
    } else if ((changed and 14) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
    }

    // One-group form of the skip test: 11 keeps bits 0, 1 and 3, and 2 requires the modifier to be
    // unchanged or default, with nothing forced.
    if ((dirty and 11) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = Modifier
        }
        // Below, 0x1B6180 is the title mask plus 0x180000, which marks the null onClick group at
        // bits 19–21 as 6. The text group stays 0 because stringResource is read during this
        // composition.
        if (isTraceInProgress()) {
            traceEventStart(
                1361412042,
                dirty,
                -1,
                "com.moloco.sdk.internal.publisher.nativead.ui.SponsorLabel (MiscTextAssets.kt:43)"
            )
        }

        // Actual implementation of the UI
        TextAsset(
            currentModifier,
            stringResource(R.string.sponsor_label, composer, 0),
            Color(4288059030L),
            0,
            SponsorTextStyle,
            8.sp,
            /* onClick = */ null,
            /* composer = */ composer,
            /* changed = */ (dirty and 14) or 0x1B6180,
            /* defaultFlags = */ 8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    composer.endRestartGroup()?.updateScope { restartComposer, _ ->
        SponsorLabel(currentModifier, restartComposer, changed or 1, defaultFlags)
    }
}

/**
 * Same as TitleSmall but with normal weight at 12sp.
 */
fun SponsorTextSmall(
    modifier: Modifier?,
    text: String,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.startRestartGroup(-1732997877)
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
        dirty = dirty or (if (composer.changed(text)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.changed(onClick)) 256 else 128)
    }
    if ((dirty and 731) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1732997877,
                dirty,
                -1,
                "com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextSmall (MiscTextAssets.kt:55)"
            )
        }

        // Actual implementation of the UI
        TextAsset(
            currentModifier,
            text,
            textColor,
            0,
            SponsorTextStyle,
            12.sp,
            /* onClick = */ onClick,
            /* composer = */ composer,
            /* changed = */ (dirty and 14) or 0x36180 or (dirty and 112) or
                    ((dirty shl 12) and 3670016),
            /* defaultFlags = */ 8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    composer.endRestartGroup()?.updateScope { restartComposer, _ ->
        SponsorTextSmall(
            currentModifier,
            text,
            onClick,
            restartComposer,
            changed or 1,
            defaultFlags
        )
    }
}

/**
 * Normal weight at 10sp, so the Medium variant is smaller than SponsorTextSmall, the same ordering
 * as TitleSmall and TitleMedium.
 */
fun SponsorTextMedium(
    modifier: Modifier?,
    text: String,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.startRestartGroup(-2133307061)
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
        dirty = dirty or (if (composer.changed(text)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer.changed(onClick)) 256 else 128)
    }
    if ((dirty and 731) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -2133307061,
                dirty,
                -1,
                "com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextMedium (MiscTextAssets.kt:71)"
            )
        }

        // Actual implementation of the UI
        TextAsset(
            currentModifier,
            text,
            textColor,
            0,
            SponsorTextStyle,
            10.sp,
            /* onClick = */ onClick,
            /* composer = */ composer,
            /* changed = */ (dirty and 14) or 0x36180 or (dirty and 112) or
                    ((dirty shl 12) and 3670016),
            /* defaultFlags = */ 8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    composer.endRestartGroup()?.updateScope { restartComposer, _ ->
        SponsorTextMedium(
            currentModifier,
            text,
            onClick,
            restartComposer,
            changed or 1,
            defaultFlags
        )
    }
}
