package com.moloco.sdk.internal.services.usertracker;

import dk.e0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserTracker {

  /**
   * Tracks an event in UserTracker.
   *
   * @param event The event type.
   */
  @Nullable
  Object trackEvent(@NotNull final String event, @NotNull final jk.d_2<? super e0_2> cont);

  /**
   * Yields the user id as a String; the Object return may be null.
   */
  @Nullable
  Object getUserId(@NotNull final jk.d_2<? super String> cont);
}
