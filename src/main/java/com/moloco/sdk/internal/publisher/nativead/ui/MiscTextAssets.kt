package com.moloco.sdk.internal.publisher.nativead.ui

import c1.g_2
import com.moloco.sdk.R
import h1.d2_2
import h2.a0_2
import o2.r_2
import r0.j_2
import r0.l_2

/**
 * This colour is shared by the titles and sponsor texts. SponsorLabel passes its own colour
 * instead.
 */
private val textColor = d2_2.d(4283453520L)

private val TitleTextStyle = a0_2.c.h()

private val SponsorTextStyle = a0_2.c.e()

/**
 * TitleSmall draws the title style at size 15. A null onClick is forwarded as is.
 */
fun TitleSmall(
    modifier: g_2?,
    text: String,
    onClick: (() -> Unit)?,
    composer: j_2,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.p(278499386)
    var depth = changed
    var currentModifier = modifier
    if ((defaultFlags and 1) != 0) {
        depth = depth or 6
    } else if ((changed and 14) == 0) {
        depth = depth or (if (composer.h(modifier)) 4 else 2)
    }

    if ((defaultFlags and 2) != 0) {
        depth = depth or 48
    } else if ((changed and 112) == 0) {
        depth = depth or (if (composer.h(text)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        depth = depth or 384
    } else if ((changed and 896) == 0) {
        depth = depth or (if (composer.h(onClick)) 256 else 128)
    }
    // Mask 731 with expected value 146 allows a skip only when modifier, text and onClick each
    // read 2 or 6 and bit 0 is clear.
    if ((depth and 731) == 146 && composer.a()) {
        composer.e()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = g_2.U7
        }
        // In the TextAsset call below, modifier and text keep bits 1–3 and 4–6. onClick moves by
        // 12, from 7–9 to 19–21, its seventh-argument slot. 0x36180 marks colour, style and size
        // as 6. defaultFlags 8 covers the 0 in fourth position.
        if (l_2.O()) {
            l_2.Z(
                278499386,
                depth,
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
            r_2.d(15),
            /* onClick = */ onClick,
            /* composer = */ composer,
            /* changed = */ (depth and 14) or 0x36180 or (depth and 112) or
                    ((depth shl 12) and 3670016),
            /* defaultFlags = */ 8
        )
        if (l_2.O()) {
            l_2.Y()
        }
    }
    // changed or 1 sets bit 0, which the skip test requires clear, so the restarted call always
    // runs its body.
    composer.r()?.a { restartComposer, _ ->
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
 * TitleMedium matches TitleSmall but uses size 12.
 */
fun TitleMedium(
    modifier: g_2?,
    text: String,
    onClick: (() -> Unit)?,
    composer: j_2,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.p(93565948)
    var depth = changed
    var currentModifier = modifier
    if ((defaultFlags and 1) != 0) {
        depth = depth or 6
    } else if ((changed and 14) == 0) {
        depth = depth or (if (composer.h(modifier)) 4 else 2)
    }

    if ((defaultFlags and 2) != 0) {
        depth = depth or 48
    } else if ((changed and 112) == 0) {
        depth = depth or (if (composer.h(text)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        depth = depth or 384
    } else if ((changed and 896) == 0) {
        depth = depth or (if (composer.h(onClick)) 256 else 128)
    }
    if ((depth and 731) == 146 && composer.a()) {
        composer.e()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = g_2.U7
        }
        if (l_2.O()) {
            l_2.Z(
                93565948,
                depth,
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
            r_2.d(12),
            /* onClick = */ onClick,
            /* composer = */ composer,
            /* changed = */ (depth and 14) or 0x36180 or (depth and 112) or
                    ((depth shl 12) and 3670016),
            /* defaultFlags = */ 8
        )
        if (l_2.O()) {
            l_2.Y()
        }
    }
    composer.r()?.a { restartComposer, _ ->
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
 * SponsorLabel takes only a modifier. Its text is looked up from R.string.sponsor_label on every
 * run of the body.
 */
fun SponsorLabel(
    modifier: g_2?,
    composer: j_2,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.p(1361412042)
    var depth = changed
    var currentModifier = modifier
    if ((defaultFlags and 1) != 0) {
        depth = depth or 6
    } else if ((changed and 14) == 0) {
        depth = depth or (if (composer.h(modifier)) 4 else 2)
    }

    // With one tracked argument, mask 11 is bit 0 plus that group's two bits. A skip needs 2, the
    // value set when the composer check is false.
    if ((depth and 11) == 2 && composer.a()) {
        composer.e()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = g_2.U7
        }
        // Below, 0x1B6180 extends 0x36180 with 6 for onClick at bits 19–21, since a fixed null is
        // passed. The resource text's group stays 0, so TextAsset checks it itself.
        if (l_2.O()) {
            l_2.Z(
                1361412042,
                depth,
                -1,
                "com.moloco.sdk.internal.publisher.nativead.ui.SponsorLabel (MiscTextAssets.kt:43)"
            )
        }

        // Actual implementation of the UI
        TextAsset(
            currentModifier,
            z1.d_2.b(R.string.sponsor_label, composer, 0),
            d2_2.d(4288059030L),
            0,
            SponsorTextStyle,
            r_2.d(8),
            /* onClick = */ null,
            /* composer = */ composer,
            /* changed = */ (depth and 14) or 0x1B6180,
            /* defaultFlags = */ 8
        )
        if (l_2.O()) {
            l_2.Y()
        }
    }
    composer.r()?.a { restartComposer, _ ->
        SponsorLabel(currentModifier, restartComposer, changed or 1, defaultFlags)
    }
}

/**
 * SponsorTextSmall draws the sponsor style at size 12, with the shared colour.
 */
fun SponsorTextSmall(
    modifier: g_2?,
    text: String,
    onClick: (() -> Unit)?,
    composer: j_2,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.p(-1732997877)
    var depth = changed
    var currentModifier = modifier
    if ((defaultFlags and 1) != 0) {
        depth = depth or 6
    } else if ((changed and 14) == 0) {
        depth = depth or (if (composer.h(modifier)) 4 else 2)
    }

    if ((defaultFlags and 2) != 0) {
        depth = depth or 48
    } else if ((changed and 112) == 0) {
        depth = depth or (if (composer.h(text)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        depth = depth or 384
    } else if ((changed and 896) == 0) {
        depth = depth or (if (composer.h(onClick)) 256 else 128)
    }
    if ((depth and 731) == 146 && composer.a()) {
        composer.e()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = g_2.U7
        }
        if (l_2.O()) {
            l_2.Z(
                -1732997877,
                depth,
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
            r_2.d(12),
            /* onClick = */ onClick,
            /* composer = */ composer,
            /* changed = */ (depth and 14) or 0x36180 or (depth and 112) or
                    ((depth shl 12) and 3670016),
            /* defaultFlags = */ 8
        )
        if (l_2.O()) {
            l_2.Y()
        }
    }
    composer.r()?.a { restartComposer, _ ->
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
 * SponsorTextMedium matches SponsorTextSmall but uses size 10.
 */
fun SponsorTextMedium(
    modifier: g_2?,
    text: String,
    onClick: (() -> Unit)?,
    composer: j_2,
    changed: Int,
    defaultFlags: Int
) {
    val composer = composer.p(-2133307061)
    var depth = changed
    var currentModifier = modifier
    if ((defaultFlags and 1) != 0) {
        depth = depth or 6
    } else if ((changed and 14) == 0) {
        depth = depth or (if (composer.h(modifier)) 4 else 2)
    }

    if ((defaultFlags and 2) != 0) {
        depth = depth or 48
    } else if ((changed and 112) == 0) {
        depth = depth or (if (composer.h(text)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        depth = depth or 384
    } else if ((changed and 896) == 0) {
        depth = depth or (if (composer.h(onClick)) 256 else 128)
    }
    if ((depth and 731) == 146 && composer.a()) {
        composer.e()
    } else {
        if ((defaultFlags and 1) != 0) {
            currentModifier = g_2.U7
        }
        if (l_2.O()) {
            l_2.Z(
                -2133307061,
                depth,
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
            r_2.d(10),
            /* onClick = */ onClick,
            /* composer = */ composer,
            /* changed = */ (depth and 14) or 0x36180 or (depth and 112) or
                    ((depth shl 12) and 3670016),
            /* defaultFlags = */ 8
        )
        if (l_2.O()) {
            l_2.Y()
        }
    }
    composer.r()?.a { restartComposer, _ ->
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
