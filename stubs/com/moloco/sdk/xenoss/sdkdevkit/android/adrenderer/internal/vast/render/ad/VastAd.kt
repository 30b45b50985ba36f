/*
 * Stand-in for the ad SDK's VAST player (a renderer, not rebuilt): load() reads the VAST data and
 * moves adState to Error when it is not a VAST document, else to Completed; nothing is played.
 * The player's controls set its muted and playing flags.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.xml.sax.InputSource

sealed class VastAdState {
    object Idle : VastAdState()
    object Incomplete : VastAdState()
    object Completed : VastAdState()
    class Error(val reason: String) : VastAdState()
}

class VastAd internal constructor(private val vastData: String, var muted: Boolean, var playing: Boolean) {
    private val state = MutableStateFlow<VastAdState>(VastAdState.Idle)
    val adState: StateFlow<VastAdState> = state

    fun load() {
        state.value = try {
            val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(InputSource(StringReader(vastData))).documentElement
            if (root.tagName == "VAST") VastAdState.Completed else VastAdState.Error("not VAST: ${root.tagName}")
        } catch (e: Exception) {
            VastAdState.Error(e.toString())
        }
    }

    fun destroy() {
        if (state.value != VastAdState.Completed) state.value = VastAdState.Incomplete
    }
}

fun createVastAd(
    vastData: String,
    externalLinkHandler: ExternalLinkHandler,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    isSkippable: Boolean,
    isRewarded: Boolean,
    showCloseDelayInSec: Int,
    initDelayInMillis: Int,
    showProgressInSec: Int,
    autoPlay: Boolean,
    startMuted: Boolean
) = VastAd(vastData, startMuted, autoPlay)
