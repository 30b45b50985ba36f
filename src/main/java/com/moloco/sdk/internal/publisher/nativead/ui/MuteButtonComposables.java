/*
 * Exposes one shared mute-button composable, fetched once from MuteButtonSingletons.Lambdas when
 * the class loads and handed back unchanged by its getter.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function5;

/**
 * Holds the shared mute button composable.
 */
public final class MuteButtonComposables {

  /**
   * Set during static initialization, so every caller shares this same function instance rather
   * than getting a new one per call.
   */
  @NotNull
  public static final Function5<BoxScope, Boolean, kotlin.jvm.functions.Function0<Unit>, Composer, Integer, Unit> muteButtonLambda = MuteButtonSingletons.Lambdas.getMuteButton();

  @NotNull
  public static final Function5<BoxScope, Boolean, kotlin.jvm.functions.Function0<Unit>, Composer, Integer, Unit> getMuteButtonLambda() {
    return muteButtonLambda;
  }
}
