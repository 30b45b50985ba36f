package com.moloco.sdk.internal.services.usertracker;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserTracker {

  /**
   * Tracks an event in UserTracker.
   *
   * @param event The event type.
   */
  @Nullable
  Object trackEvent(@NotNull final String event, @NotNull final kotlin.coroutines.Continuation<? super Unit> cont);

  /**
   * Yields the user id as a String; the Object return may be null.
   */
  @Nullable
  Object getUserId(@NotNull final kotlin.coroutines.Continuation<? super String> cont);
}
