package com.moloco.sdk.internal.error.crash;

import dk.e0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Interface for reporting and flushing crash data. */
public interface CrashReporter {

  /** Flush crash logs. */
  @Nullable
  Object flush(@NotNull final jk.d_2<? super e0_2> cont);
}
