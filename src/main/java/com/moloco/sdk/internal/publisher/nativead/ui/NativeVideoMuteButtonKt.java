package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.NativeVideoIcons;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastIcons;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventService;

import kotlin.Unit;

import h1.b2_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;

/**
 * Provides the mute toggle control for native video ads.
 */
public final class NativeVideoMuteButtonKt {

  @NotNull
  public static final Function7<k0.h_2, Boolean, Boolean, Function2<? super UserEventService.Interaction.Button, ? super UserEventService.Interaction.Button.ButtonType, Unit>, Function1<? super Boolean, Unit>, r0.j_2, Integer, Unit> getNativeVideoMuteButton(@Nullable r0.j_2 composer,
      int changed) {
    // The key -314360066 recurs in the traced call below; keep both values equal if either
    // changes.
    composer.B(-314360066);
    if (r0.l_2.O()) {
      r0.l_2.Z(-314360066, changed, -1,
          "com.moloco.sdk.internal.publisher.nativead.ui.nativeVideoMuteButton (NativeVideoMuteButton.kt:11)");
    }
    long color = b2_2.b.g();
    // Toggle icon built from the mute and unmute drawables
    Function7 control = VastIcons.toggleIcon(0L, 0L, null, 0L, c1.a_2.a.c(), null, color,
        z1.c_2.c(NativeVideoIcons.muteIcon, composer, 0), z1.c_2.c(NativeVideoIcons.unmuteIcon, composer, 0), null,
        composer, 152592384, 559);
    // These mirror the opening calls in reverse order; change both ends together.
    if (r0.l_2.O()) {
      r0.l_2.Y();
    }
    composer.L();
    // Returned only after the closing calls above have run.
    return control;
  }
}
