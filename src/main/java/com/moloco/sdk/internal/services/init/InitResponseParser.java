/*
 * Declares a suspending call that takes a runtime context string and optional mediation info and
 * resolves to either a Region or a String error.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Region;
import com.moloco.sdk.internal.SdkResult;
import com.moloco.sdk.publisher.MediationInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitResponseParser {

  /**
   * This is the Kotlin suspend form, in which the result is delivered through cont.
   */
  @Nullable
  Object initialize(@NotNull final String runtimeContext, @Nullable final MediationInfo mediationInfo,
      @NotNull final kotlin.coroutines.Continuation<? super SdkResult<Region, String>> cont);
}
