package com.moloco.sdk.internal.services.usertracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Interface for providing user IDs. */
public interface UserIdProvider {

  /**
   * Returns the userId.
   */
  @Nullable
  Object getUserId(@NotNull final kotlin.coroutines.Continuation<? super String> cont);
}
