package com.moloco.sdk.internal.error.crash;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Interface for reporting and flushing crash data. */
public interface CrashReporter {

  /** Flush crash logs. */
  @Nullable
  Object flush(@NotNull final kotlin.coroutines.Continuation<? super Unit> cont);
}
