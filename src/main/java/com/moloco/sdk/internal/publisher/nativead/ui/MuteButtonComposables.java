package com.moloco.sdk.internal.publisher.nativead.ui;

import dk.e0_2;

import org.jetbrains.annotations.NotNull;

import rk.s_2;

/**
 * Holds the shared mute button composable.
 */
public final class MuteButtonComposables {

  /**
   * Fetched once at class initialization; getMuteButtonLambda always returns this same shared
   * instance.
   */
  @NotNull
  public static final s_2<k0.h_2, Boolean, rk.a_2<e0_2>, r0.j_2, Integer, e0_2> muteButtonLambda = MuteButtonSingletons.Lambdas.getMuteButton();

  @NotNull
  public static final s_2<k0.h_2, Boolean, rk.a_2<e0_2>, r0.j_2, Integer, e0_2> getMuteButtonLambda() {
    return muteButtonLambda;
  }
}
