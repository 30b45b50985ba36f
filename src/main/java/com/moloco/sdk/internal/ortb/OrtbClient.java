package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkResult;
import com.moloco.sdk.internal.ortb.model.OrtbResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Interface for the client that sends auction requests to the Moloco ORTB server. */
public interface OrtbClient {

    /**
     * Sends an auction request to the Moloco ORTB server and returns the response.
     *
     * @param request The auction request to be sent.
     * @return A [SdkResult] that represents either (a) the successful response from the Moloco ORTB server; or
     * (b) an error code indicating the failure.
     */
    @Nullable
    Object requestAuction(
            @NotNull final String request,
            @NotNull final kotlin.coroutines.Continuation<? super SdkResult<OrtbResponse, String>> cont);
}
