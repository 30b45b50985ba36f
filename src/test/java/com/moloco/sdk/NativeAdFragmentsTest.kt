/*
 * Tests the native ad view providers, their asset helpers and a few init and retry helpers under
 * Robolectric. Each provider gets a NativeAdAssets set keyed by asset id, plus callbacks that
 * append to the clicks, completions and errors lists. The returned view is read back as the
 * ComposeView's node list, where each node has a kind, a value and an optional click handler. The
 * tests call those handlers directly, idle the main looper where results arrive later, and compare
 * the recorded ids, states and errors.
 */
package com.moloco.sdk

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import org.robolectric.RuntimeEnvironment
import com.moloco.sdk.internal.SdkResult
import com.moloco.sdk.internal.bidtoken.BidTokenDispatchers
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumImageAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumVideoAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeSmallAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.getImageAsset
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.selectPrivacyClick
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.toClickableRatingAsset
import com.moloco.sdk.internal.services.init.InitCallback
import com.moloco.sdk.internal.services.init.RetryPolicy
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdFragmentsTest {
    private val clicks = mutableListOf<Int?>()
    private val completions = mutableListOf<Boolean>()
    private val errors = mutableListOf<Pair<ErrorType, Int>>()

    /**
     * Builds the asset set. Image 4 is the linked main image and image 1 the unlinked wide one,
     * title 0 is "Deal", and data 5, 8 and 7 are the icon, the call to action and the rating. A
     * video under id 3 is added only when vast is given.
     */
    private fun assets(rating: String = "4.5", title: Boolean = true, vast: String? = null) = NativeAdAssets(
        images = mapOf(4 to NativeAsset.Image(4, "https://l/4", "https://img/main.png"),
            1 to NativeAsset.Image(1, null, "https://img/wide.png")),
        titles = if (title) mapOf(0 to NativeAsset.Title(0, "https://l/0", "Deal")) else emptyMap(),
        data = mapOf(5 to NativeAsset.Data(5, null, "https://img/icon.png"), 8 to NativeAsset.Data(8, null, "Install"),
            7 to NativeAsset.Data(7, "https://l/7", rating)),
        videos = if (vast != null) mapOf(3 to NativeAsset.Video(3, null, vast)) else emptyMap()
    )

    /**
     * Asset clicks append their id or null, completions append their flag, the privacy click
     * appends -1, and errors append their type and code pair.
     */
    private fun create(provider: NativeAdViewProvider, assets: NativeAdAssets, privacy: Boolean = false): View? =
        provider.createNativeAdView(RuntimeEnvironment.getApplication(), object : CustomUserEventBuilderService {},
            assets, { clicks += it }, { completions += it }, privacy, ViewVisibilityTracker(), { clicks += -1 },
            { type, code -> errors += type to code })

    private fun shown(view: View?) = (view as ComposeView).nodes

    @Test
    fun smallViewShowsAssetsAndReportsClicks() {
        // The unparseable rating "n/a" shows as 0.0/5, and the small view does not use the wide
        // image 1.
        val nodes = shown(create(NativeSmallAdViewProvider(), assets(rating = "n/a")))
        assertEquals(listOf("Deal", "0.0/5", "Sponsored", "Install"), nodes.filter { it.kind == "text" }.map { it.value })
        assertEquals(listOf("https://img/main.png", "https://img/icon.png"), nodes.filter { it.kind == "image" }.map { it.value })
        nodes.filter { it.onClick != null }.forEach { it.onClick!!() }
        // main image 4, title 0, rating 7, CTA 8 twice (button and its text are not both clickable), close null
        assertEquals(listOf(4, 0, 7, 8, null), clicks)
        assertTrue(nodes.none { it.value == "privacy" })
        // Without a title, the small view is not created at all.
        assertNull(create(NativeSmallAdViewProvider(), assets(title = false)))
    }

    @Test
    fun mediumImageViewNeedsBothImagesAndShowsPrivacyWhenEnabled() {
        val nodes = shown(create(NativeMediumImageAdViewProvider(), assets(), privacy = true))
        assertEquals(listOf("https://img/wide.png", "https://img/main.png", "https://img/icon.png"),
            nodes.filter { it.kind == "image" }.map { it.value })
        nodes.single { it.value == "privacy" }.onClick!!()
        // The privacy node reports through its own callback as -1, not as an asset click.
        assertEquals(listOf(-1), clicks)
        val noWide = NativeAdAssets(images = mapOf(4 to assets().images.getValue(4)), titles = assets().titles, data = assets().data)
        // Removing only the wide image 1 is enough to make the medium image view return null.
        assertNull(create(NativeMediumImageAdViewProvider(), noWide))
    }

    @Test
    fun videoViewReportsVastStatesAndReleasesTheEarlierAd() {
        val provider = NativeMediumVideoAdViewProvider(object : ExternalLinkHandler {})
        // Without a video asset, the video view returns null.
        assertNull(create(provider, assets()))
        val view = create(provider, assets(vast = "<VAST version=\"4.0\"/>"))
        val nodes = shown(view)
        assertTrue(nodes.map { it.value }.containsAll(listOf("play/pause (ic_paused)", "mute (ic_unmute)")))
        nodes.filter { it.value.startsWith("play/pause") || it.value.startsWith("mute") }.forEach { it.onClick!!() }
        // The nodes are read again because each click changes what is shown: play/pause switches
        // from ic_paused to ic_playing, and mute becomes unmute with ic_mute.
        assertTrue(shown(view).map { it.value }.containsAll(listOf("play/pause (ic_playing)", "unmute (ic_mute)")))
        shadowOf(Looper.getMainLooper()).idle()
        // The completion only shows up after the main looper is idled.
        assertEquals(listOf(true), completions)

        create(provider, assets(vast = "not xml"))
        create(provider, assets(vast = "<VAST/>"))   // releases the unread failing ad before it reports
        shadowOf(Looper.getMainLooper()).idle()
        // Only the later valid ad reports a completion; the malformed one before it adds neither a
        // completion nor an error.
        assertEquals(listOf(true, true), completions)
        create(provider, assets(vast = "<html/>"))
        shadowOf(Looper.getMainLooper()).idle()
        // A well-formed document that is not VAST reports the VAST asset load error type with code
        // 3.
        assertEquals(listOf(NativeAdErrorType.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR to 3), errors)
        create(provider, assets(vast = "<html/>"))
        provider.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Calling destroy before the looper runs drops the pending report of the second failing
        // ad, so the error count stays at one.
        assertEquals(1, errors.size)
    }

    @Test
    fun assetHelperBranches() {
        // The rating text "4.5" becomes 4.5 stars, and a false privacy flag gives no click
        // handler.
        assertEquals(4.5f, assets().toClickableRatingAsset { }!!.stars)
        assertNull(selectPrivacyClick(false) {})
        val wide = assets().getImageAsset { clicks += it }!!
        // The image returned here has no click handler even though a listener is passed, and an
        // empty asset set yields null.
        assertNull(wide.onClick)
        assertNull(NativeAdAssets().getImageAsset { })
    }

    @Test
    fun retryableStatusCodes() {
        // 408, 429, 302 and 503 count as retryable, while 404 does not.
        assertEquals(listOf(true, true, false, true, true),
            listOf(408, 429, 404, 302, 503).map { RetryPolicy.isRetryableStatusCode(it) })
    }

    @Test
    fun initCallbackDefaultRegionAndDispatcher() {
        val regions = mutableListOf<Region.RegionCode>()
        val callback = InitCallback { _, region -> regions += region }
        InitCallback.DefaultImpls.onResult(callback, SdkResult.Success<Unit, Int>(Unit), null, 2, null)
        // Given 2 and a null region, the callback receives the default region US.
        assertEquals(listOf(Region.RegionCode.US), regions)
        val thrown = runCatching { InitCallback.DefaultImpls.onResult(callback, null, null, 0, Any()) }.exceptionOrNull()
        // A non-null final argument makes the call throw UnsupportedOperationException.
        assertTrue(thrown is UnsupportedOperationException)
        // The IO dispatcher getter returns the Dispatchers.IO instance itself.
        assertSame(Dispatchers.IO, BidTokenDispatchers.getIoDispatcher())
    }
}
