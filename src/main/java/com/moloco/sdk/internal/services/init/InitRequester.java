package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Region;
import com.moloco.sdk.internal.SdkError;
import com.moloco.sdk.internal.SdkResult;
import com.moloco.sdk.publisher.MediationInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Performs initialization requests.
 */
public interface InitRequester {

  /**
   * Runs initialization for the given app id and returns the result.
   */
  @Nullable
  Object initialize(@NotNull final String appId, @Nullable final MediationInfo mediationInfo,
      @NotNull final kotlin.coroutines.Continuation<? super SdkResult<Region, SdkError>> cont);
}
