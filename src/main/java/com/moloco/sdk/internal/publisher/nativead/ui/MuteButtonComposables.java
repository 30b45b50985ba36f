package com.moloco.sdk.internal.publisher.nativead.ui;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function5;

/**
 * Holds the shared mute button composable.
 */
public final class MuteButtonComposables {

  /**
   * Fetched once at class initialization; getMuteButtonLambda always returns this same shared
   * instance.
   */
  @NotNull
  public static final Function5<k0.h_2, Boolean, kotlin.jvm.functions.Function0<Unit>, r0.j_2, Integer, Unit> muteButtonLambda = MuteButtonSingletons.Lambdas.getMuteButton();

  @NotNull
  public static final Function5<k0.h_2, Boolean, kotlin.jvm.functions.Function0<Unit>, r0.j_2, Integer, Unit> getMuteButtonLambda() {
    return muteButtonLambda;
  }
}
