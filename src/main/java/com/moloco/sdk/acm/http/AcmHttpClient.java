package com.moloco.sdk.acm.http;

import kotlin.Unit;
import kotlin.Result;

import io.ktor.client.request.HttpRequestBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

/**
 * An interface for executing ACM bidding API requests.
 */
public interface AcmHttpClient {

  /**
   * Executes a bidding request and returns the bid response payload.
   *
   * <p>This function is a suspending function intended to be called from within a coroutine.
   * The {@link AcmHttpRequest} parameter should contain the parameters necessary for executing the
   * bidding request.
   *
   * @param request An instance of [AcmHttpRequest] containing the parameters necessary for
   * executing the bidding request.
   * @param configure Applied to the request builder before sending.
   */
  @Nullable
  Object requestBid(@NotNull final AcmHttpRequest request,
      @NotNull final Function1<? super HttpRequestBuilder, Unit> configure,
      @NotNull final kotlin.coroutines.Continuation<? super Result<String>> cont);
}
