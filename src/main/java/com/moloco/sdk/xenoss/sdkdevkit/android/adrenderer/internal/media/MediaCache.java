package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.ProgressListener;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Media cache. Saves remote media content locally.
 */
public interface MediaCache {
    /**
     * Downloads source media from [url], and saves it to the cache at the [destination] path.
     *
     * @param url The source URL.
     * @param destination The cache path to store the media.
     * @param progressListener Observes progress state.
     * @return DownloadResult instance.
     */
    @Nullable
    Object download(@NotNull final String url,
                    @NotNull final File destination,
                    @NotNull final String tag,
                    @Nullable final ProgressListener progressListener,
                    @NotNull final kotlin.coroutines.Continuation<? super MediaDownload.DownloadResult> cont);

    /**
     * Takes a cache path such as the destination given to download; reports whether media is
     * present there.
     */
    boolean isCached(@NotNull final File path);

    /**
     * Independent of isCached, so one file can answer true to both checks.
     */
    boolean isCorrupt(@NotNull final File path);
}
