package com.moloco.sdk.internal.services.init;

import io.ktor.http.HttpStatusCode;

public final class RetryPolicy {

  /**
   * Checks if the provided HTTP status code is retryable.
   *
   * <p>A status code is considered retryable if:
   * <ul>
   *   <li>It matches one of two specific status codes
   *   <li>It is not a client error (4xx)
   * </ul>
   *
   * @param statusCode The HTTP status code to check.
   */
  public static boolean isRetryableStatusCode(final int statusCode) {
    // For example, 503 and 302 return true, while 404 returns false unless it equals one of the
    // two codes.
    return (statusCode == HttpStatusCode.Companion.getRequestTimeout().getValue())
        || (statusCode == HttpStatusCode.Companion.getTooManyRequests().getValue())
        || (statusCode < 400)
        || (statusCode >= 500);
  }
}
