package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.SdkError;
import com.moloco.sdk.internal.SdkResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A interface for generating bid tokens. */
public interface BidTokenProvider {

  /** Generates a bid token for the ad type. */
  @Nullable
  Object generateToken(@NotNull final String requestTraceId,
      @NotNull final kotlin.coroutines.Continuation<? super SdkResult<BidToken, SdkError>> cont);
}
