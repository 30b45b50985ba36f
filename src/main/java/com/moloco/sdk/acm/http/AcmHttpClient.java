package com.moloco.sdk.acm.http;

import dk.e0_2;
import dk.p_2;

import mj.k_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rk.l_2;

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
      @NotNull final l_2<? super k_2, e0_2> configure,
      @NotNull final jk.d_2<? super p_2<String>> cont);
}
