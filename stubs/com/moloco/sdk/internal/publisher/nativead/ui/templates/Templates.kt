/*
 * Stand-ins for the ad SDK's native-ad templates and their data: each lays out what it is given
 * with the fragments' own composables (titles, icons, CTA, sponsor label, video controls).
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageMedium
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageSmall
import com.moloco.sdk.internal.publisher.nativead.ui.MuteButtonComposables
import com.moloco.sdk.internal.publisher.nativead.ui.NativeVideoMuteButtonKt
import com.moloco.sdk.internal.publisher.nativead.ui.NativeVideoPlaybackControlSingletons
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorLabel
import com.moloco.sdk.internal.publisher.nativead.ui.TextAsset
import com.moloco.sdk.internal.publisher.nativead.ui.TitleMedium
import com.moloco.sdk.internal.publisher.nativead.ui.TitleSmall
import com.moloco.sdk.internal.publisher.nativead.ui.clickableIfNotNull
import com.moloco.sdk.internal.publisher.nativead.ui.ctaMedium
import com.moloco.sdk.internal.publisher.nativead.ui.ctaSmall
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ImageButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd

class NativeSmallAdTemplateData(
    val image: Image,
    val icon: Image?,
    val text: Title,
    val rating: Rating?,
    val cta: Cta,
    val privacy: (() -> Unit)?,
    val close: (() -> Unit)?
) {
    class Image(val url: String, val onClick: (() -> Unit)?)
    class Title(val text: String, val onClick: (() -> Unit)?)
    class Cta(val text: String, val onClick: () -> Unit)
    class Rating(val stars: Float, val max: Int, val onClick: (() -> Unit)?)
}

object NativeAdTemplateAssets {
    class Image(val data: String, val onClick: (() -> Unit)?)
}

class NativeMediumImageTemplateData(
    val image: NativeAdTemplateAssets.Image,
    val clickableImage: NativeSmallAdTemplateData.Image,
    val clickableIcon: NativeSmallAdTemplateData.Image?,
    val headline: NativeSmallAdTemplateData.Title,
    val clickableRating: NativeSmallAdTemplateData.Rating?,
    val clickableCtaButton: NativeSmallAdTemplateData.Cta,
    val onPrivacyClick: (() -> Unit)?,
    val onCloseClick: (() -> Unit)?
)

class NativeMediumVideoTemplateData(
    val mediaAsset: MediaAsset,
    val image: NativeSmallAdTemplateData.Image,
    val clickableIcon: NativeSmallAdTemplateData.Image?,
    val headline: NativeSmallAdTemplateData.Title,
    val clickableRating: NativeSmallAdTemplateData.Rating?,
    val clickableCtaButton: NativeSmallAdTemplateData.Cta,
    val onPrivacyClick: (() -> Unit)?,
    val onCloseClick: (() -> Unit)?
) {
    class MediaAsset(val mediaComponent: VastAd, val onClick: (() -> Unit)?)
}

private fun image(url: String, onClick: (() -> Unit)?, composer: Composer) =
    AsyncImage(url, "ad image", Modifier.clickableIfNotNull(onClick), null, null, null, ContentScale.Crop, 1f, null, 0, composer, 0, 0)

private fun rating(rating: NativeSmallAdTemplateData.Rating?, composer: Composer) = rating?.let {
    TextAsset(null, "${it.stars}/${it.max}", Color(0xFF505050), 0, FontWeight.Normal, 10.sp, it.onClick, composer, 0, 8)
}

private fun controls(privacy: (() -> Unit)?, close: (() -> Unit)?, composer: Composer) {
    privacy?.let { ImageButton(Painter(0), it, null, true, "privacy", 0L, 0L, 0L, null, 0L, composer, 0, 0) }
    close?.let { ImageButton(Painter(0), it, null, true, "close", 0L, 0L, 0L, null, 0L, composer, 0, 0) }
}

@Composable
fun NativeSmallAdTemplate(modifier: Modifier, data: NativeSmallAdTemplateData) {
    // Unlike a compiled composable, which is handed its composer as a parameter, this takes the
    // one running on the thread, so it fails with "not composing" unless it is called inside
    // Composer.composing, as ComposeView.nodes does.
    val composer = Composer.current()
    image(data.image.url, data.image.onClick, composer)
    data.icon?.let { IconImageSmall(modifier, it.url, it.onClick, composer, 0, 0) }
    TitleSmall(modifier, data.text.text, data.text.onClick, composer, 0, 0)
    rating(data.rating, composer)
    SponsorLabel(null, composer, 0, 1)
    ctaSmall(modifier, data.cta.text, data.cta.onClick)
    controls(data.privacy, data.close, composer)
}

/** The part both medium templates share: image, icon, headline, rating, sponsor, CTA, controls. */
private fun medium(
    modifier: Modifier,
    image: NativeSmallAdTemplateData.Image,
    icon: NativeSmallAdTemplateData.Image?,
    headline: NativeSmallAdTemplateData.Title,
    rating: NativeSmallAdTemplateData.Rating?,
    cta: NativeSmallAdTemplateData.Cta,
    privacy: (() -> Unit)?,
    close: (() -> Unit)?,
    composer: Composer
) {
    image(image.url, image.onClick, composer)
    icon?.let { IconImageMedium(modifier, it.url, it.onClick, composer, 0, 0) }
    TitleMedium(modifier, headline.text, headline.onClick, composer, 0, 0)
    rating(rating, composer)
    SponsorLabel(null, composer, 0, 1)
    ctaMedium(modifier, cta.text, cta.onClick)
    controls(privacy, close, composer)
}

@Composable
fun NativeMediumImageTemplate(modifier: Modifier, nativeAdData: NativeMediumImageTemplateData) {
    val composer = Composer.current()
    with(nativeAdData) {
        image(image.data, image.onClick, composer)
        medium(modifier, clickableImage, clickableIcon, headline, clickableRating, clickableCtaButton, onPrivacyClick, onCloseClick, composer)
    }
}

@Composable
fun NativeMediumVideoTemplate(
    modifier: Modifier,
    nativeAdData: NativeMediumVideoTemplateData,
    viewVisibilityTracker: ViewVisibilityTracker
) {
    val composer = Composer.current()
    val box = object : BoxScope {}
    with(nativeAdData) {
        val player = mediaAsset.mediaComponent
        val playing = player.playing
        val muted = player.muted
        // No video is played here: this records one video leaf whose value is the class name of
        // the player's current ad state, carrying the media asset's click handler.
        composer.add("video", player.adState.value.javaClass.simpleName, mediaAsset.onClick)
        NativeVideoPlaybackControlSingletons.lambda1(box, playing, { player.playing = !playing }, composer, 0)
        MuteButtonComposables.getMuteButtonLambda().invoke(box, muted, { player.muted = !muted }, composer, 0)
        NativeVideoMuteButtonKt.getNativeVideoMuteButton(composer, 0).invoke(box, muted, true, { _, _ -> }, { player.muted = it }, composer, 0)
        medium(modifier, image, clickableIcon, headline, clickableRating, clickableCtaButton, onPrivacyClick, onCloseClick, composer)
    }
}
