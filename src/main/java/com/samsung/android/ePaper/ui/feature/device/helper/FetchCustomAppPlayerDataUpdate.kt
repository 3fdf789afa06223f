/*
 * Copies fetched custom-app settings into the referenced player: the triple's first, second and
 * third values become the timeout, developer mode and PC address.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import app.device.options.CustomAppPlayer
import app.device.options.OnOff
import app.device.options.Timeout
import kotlin.jvm.internal.Ref

private suspend fun FetchCustomAppPlayerDataUpdate(
    data: Triple<Timeout, OnOff, String>,
    customAppPlayer: Ref.ObjectRef<CustomAppPlayer>,
) {
    customAppPlayer.element = customAppPlayer.element.copy(
        timeout = data.first,
        developerMode = data.second,
        pcAddress = data.third
    )
}
