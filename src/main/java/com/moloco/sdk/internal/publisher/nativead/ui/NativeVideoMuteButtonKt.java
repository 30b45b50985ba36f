/*
 * Builds the mute toggle control for native video ads inside a replaceable composition group: a
 * white toggle icon anchored at the top-end corner that switches between the mute and unmute
 * drawables. The function it returns takes a BoxScope, two Boolean flags, a button-interaction
 * reporter and a Boolean callback, plus the composer arguments.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.NativeVideoIcons;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastIcons;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventService;

import kotlin.Unit;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;

/**
 * Provides the mute toggle control for native video ads.
 */
public final class NativeVideoMuteButtonKt {

  /**
   * The composer is dereferenced on the first line without a null check, so callers must pass a
   * non-null Composer even though the parameter is annotated Nullable.
   */
  @NotNull
  public static final Function7<BoxScope, Boolean, Boolean, Function2<? super UserEventService.Interaction.Button, ? super UserEventService.Interaction.Button.ButtonType, Unit>, Function1<? super Boolean, Unit>, Composer, Integer, Unit> getNativeVideoMuteButton(@Nullable Composer composer,
      int changed) {
    // This group must be closed by endReplaceableGroup below; any early return added between the
    // two calls would leave composition unbalanced.
    composer.startReplaceableGroup(-314360066);
    // Trace start and end are only emitted while a composition trace is running, and the two
    // checks must stay paired.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-314360066, changed, -1,
          "com.moloco.sdk.internal.publisher.nativead.ui.nativeVideoMuteButton (NativeVideoMuteButton.kt:11)");
    }
    // The painters are resolved through the current composer, so this code must run during
    // composition.
    long color = Color.Companion.getWhite();
    // Toggle icon built from the mute and unmute drawables
    Function7 control = VastIcons.toggleIcon(0L, 0L, null, 0L, Alignment.Companion.getTopEnd(), null, color,
        PainterResources_androidKt.painterResource(NativeVideoIcons.muteIcon, composer, 0),
        PainterResources_androidKt.painterResource(NativeVideoIcons.unmuteIcon, composer, 0), null,
        composer, 152592384, 559);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceableGroup();
    // Returned only after the group is closed.
    return control;
  }
}
