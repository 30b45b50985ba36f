package com.moloco.sdk

import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdAssets
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumImageAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeSmallAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Builds a native-ad view from the assets in the JSON file -Dad.assets (keys are asset ids, as in
 * examples/native-ad.json) with the template -Dad.template (small or medium), prints what the
 * view shows, then clicks each clickable part and prints the asset id it reports.
 */
@RunWith(RobolectricTestRunner::class)
class NativeAdExample {
    @Test
    fun run() {
        val json = JSONObject(File(System.getProperty("ad.assets", "examples/native-ad.json")).readText())
        fun <T> group(name: String, make: (Int, String?, JSONObject) -> T): Map<Int, T> =
            json.optJSONObject(name)?.let { g -> g.keys().asSequence().associate { k -> k.toInt() to g.getJSONObject(k).let { make(k.toInt(), it.optString("link").ifEmpty { null }, it) } } } ?: emptyMap()
        val assets = NativeAdAssets(
            images = group("images") { id, link, o -> NativeAsset.Image(id, link, o.getString("url")) },
            titles = group("titles") { id, link, o -> NativeAsset.Title(id, link, o.getString("text")) },
            data = group("data") { id, link, o -> NativeAsset.Data(id, link, o.getString("value")) }
        )
        val provider = if (System.getProperty("ad.template") == "medium") NativeMediumImageAdViewProvider() else NativeSmallAdViewProvider()
        val view = provider.createNativeAdView(RuntimeEnvironment.getApplication(), object : CustomUserEventBuilderService {},
            assets, { println("  clicked asset id: $it") }, {}, true, ViewVisibilityTracker(), { println("  privacy clicked") }, { _, _ -> })
        if (view == null) {
            println("no view: a required asset is missing")
            return
        }
        for (node in (view as ComposeView).nodes) {
            println("${node.kind}: ${node.value}${if (node.onClick != null) "  [clickable]" else ""}")
            node.onClick?.invoke()
        }
    }
}
