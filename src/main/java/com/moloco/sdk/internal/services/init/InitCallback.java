package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Region;
import com.moloco.sdk.internal.SdkResult;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for handling the result of an initialization request.
 *
 * <p>This callback is invoked when the initialization process completes, providing either a success
 * result or an error result with a code.
 */
public interface InitCallback {
  @NotNull
  Companion companion = Companion.INSTANCE;

  /**
   * Invoked when the initialization process completes.
   *
   * @param result The result of the initialization request.
   * @param region The region; defaults to {@link Companion#getDefaultRegion()}.
   */
  void onResult(@NotNull final SdkResult<Unit, Integer> result,
      @NotNull final Region.RegionCode region);

  /**
   * Companion object for [InitCallback].
   */
  public static final class Companion {
    /**
     * The single shared instance; the interface's companion field points to it.
     */
    public static final Companion INSTANCE = new Companion();

    /**
     * US is used whenever a caller omits the region.
     */
    @NotNull
    public static final Region.RegionCode defaultRegion = Region.RegionCode.US;

    /**
     * The default region.
     */
    @NotNull
    public final Region.RegionCode getDefaultRegion() {
      return defaultRegion;
    }
  }

  public static final class DefaultImpls {
    /**
     * Bit value 2 in mask marks region as omitted. Mask 2 or 3 substitutes the default region;
     * mask 0 keeps the given one.
     */
    public static void onResult(InitCallback callback, SdkResult result, Region.RegionCode region, int mask, Object superCall) {
      // Any non-null superCall throws, whatever mask holds.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
      }
      callback.onResult(result, (mask & 2) != 0 ? InitCallback.companion.getDefaultRegion() : region);
    }
  }
}
