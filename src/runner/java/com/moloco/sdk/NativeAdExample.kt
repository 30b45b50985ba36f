/*
 * A Robolectric test used as a command-line tool. The JSON groups become a NativeAdAssets, and a
 * template provider renders them. The nodes of the resulting ComposeView are then walked twice:
 * the first pass clicks, the second only prints.
 */
package com.moloco.sdk

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumImageAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumVideoAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeSmallAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Builds a native-ad view from the assets in the JSON file -Dad.assets (keys are asset ids, as in
 * examples/native-ad.json) with the template -Dad.template (small, medium or video), prints what
 * the view shows, clicks each clickable part and prints the asset id it reports, then prints the
 * view once more. The video view also reports its VAST completion status or error.
 */
@RunWith(RobolectricTestRunner::class)
class NativeAdExample {
    @Test
    fun run() {
        // Without -Dad.assets, the bundled example file is read relative to the working directory.
        val json = JSONObject(File(System.getProperty("ad.assets", "examples/native-ad.json")).readText())
        // Each key of the named group becomes an Int id, and a non-numeric key throws. An empty or
        // missing "link" becomes null. Example: {"titles":{"3":{"text":"Hi"}}} maps 3 to Title(3,
        // null, "Hi"). A missing group gives an empty map.
        fun <T> group(name: String, make: (Int, String?, JSONObject) -> T): Map<Int, T> =
            json.optJSONObject(name)?.let { g -> g.keys().asSequence().associate { k -> k.toInt() to g.getJSONObject(k).let { make(k.toInt(), it.optString("link").ifEmpty { null }, it) } } } ?: emptyMap()
        val assets = NativeAdAssets(
            images = group("images") { id, link, o -> NativeAsset.Image(id, link, o.getString("url")) },
            titles = group("titles") { id, link, o -> NativeAsset.Title(id, link, o.getString("text")) },
            data = group("data") { id, link, o -> NativeAsset.Data(id, link, o.getString("value")) },
            videos = group("videos") { id, link, o -> NativeAsset.Video(id, link, o.getString("vast")) }
        )
        // Any value other than medium or video, or no value at all, picks the small template.
        val provider = when (System.getProperty("ad.template")) {
            "medium" -> NativeMediumImageAdViewProvider()
            "video" -> NativeMediumVideoAdViewProvider(object : ExternalLinkHandler {})
            else -> NativeSmallAdViewProvider()
        }
        // The lambdas print clicks with the asset id, the VAST completion status, privacy clicks,
        // and errors with their type and code.
        val view = provider.createNativeAdView(RuntimeEnvironment.getApplication(), object : CustomUserEventBuilderService {},
            assets, { println("  clicked asset id: $it") }, { println("VAST completion status: $it") }, true, ViewVisibilityTracker(),
            { println("  privacy clicked") }, { type, code -> println("error: $type $code") })
        // Runs the main looper's pending work so anything the view posted has happened before the
        // view is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        if (view == null) {
            println("no view: a required asset is missing")
            return
        }
        // With click true, each node's onClick runs right after its line is printed, so the
        // click's output appears under the node it belongs to.
        fun show(click: Boolean) = (view as ComposeView).nodes.forEach { node ->
            println("${node.kind}: ${node.value}${if (node.onClick != null) "  [clickable]" else ""}")
            if (click) node.onClick?.invoke()
        }
        show(click = true)
        println("after the clicks:")
        // The second pass clicks nothing and shows the nodes' state after the clicks.
        show(click = false)
    }
}
