/*
 * Writes a timeout and a developer-mode setting onto the custom app player through the helper,
 * then replaces the holder's device with the helper's result. Both values are applied together in
 * one update.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import app.device.options.CustomAppPlayer
import app.device.options.OnOff
import app.device.options.Timeout
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

/**
 * Sets the custom app player timeout and developer mode.
 */
internal class PairUpdateContinuation(
    private val helper: ApplyPresetHelperImpl,
    private val deviceRef: Ref.ObjectRef<DeviceInfoDetail>,
) {
    suspend operator fun invoke(pair: Pair<Timeout, OnOff>) {
        // first is the timeout and second the developer mode.
        val timeout = pair.first
        val developerMode = pair.second
        // If customAppPlayer is null, a default instance receives both values, so neither is
        // dropped. Otherwise the existing player keeps its other fields.
        deviceRef.element = helper.updateContentPlayer(deviceRef.element) { player ->
            player.copy(
                customAppPlayer = player.customAppPlayer?.copy(
                    timeout = timeout,
                    developerMode = developerMode
                ) ?: CustomAppPlayer.createDefault().copy(
                    timeout = timeout,
                    developerMode = developerMode
                )
            )
        }
    }
}
