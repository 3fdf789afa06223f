/*
 * Switches the device's content player to the given input source and fills in that source's player
 * settings. Each intermediate result is written back into the shared reference, so later steps
 * read the updated device. The source is recorded first. MobileCMS then keeps its existing player
 * config or gets a default one. USB and CustomApp start from their existing or default config,
 * fetch fresh data over the connection, and store that data.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import app.device.ConnectionInfo
import app.device.InputSource
import app.device.options.CustomAppPlayer
import app.device.options.MobileCMSPlayer
import app.device.options.UsbPlayer
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

internal suspend fun DeviceSettingTypeSwitch(
    type: InputSource,
    device: Ref.ObjectRef<DeviceInfoDetail>,
    helper: FetchDeviceSettingHelperImpl,
    connectionInfo: ConnectionInfo,
) {
    // The source is recorded here first so that sources with no branch below still keep it,
    // because the else branch returns this result unchanged.
    device.element = helper.applyAppSettings(device.element) {
        it.copy(
            contentPlayer = type
        )
    }
    device.element = when (type) {
        InputSource.MobileCMS -> {
            helper.applyAppSettings(device.element) {
                it.copy(
                    contentPlayer = type,
                    mobileCMSPlayer = it.mobileCMSPlayer
                        ?: MobileCMSPlayer.createDefault()
                )
            }
        }

        // The suspending fetch must finish before its result can be applied to the device.
        InputSource.USB -> {
            val usbPlayerInfo =
                device.element.contentPlayerDetail.usbPlayer ?: UsbPlayer.createDefault()
            val usbPlayerData = helper.fetchUsbPlayerData(
                connectionInfo,
                usbPlayerInfo
            )
            helper.applyAppSettings(device.element) {
                it.copy(
                    contentPlayer = type,
                    usbPlayer = usbPlayerData
                )
            }
        }

        InputSource.CustomApp -> {
            val customAppPlayerInfo =
                device.element.contentPlayerDetail.customAppPlayer ?: CustomAppPlayer.createDefault()
            val customAppPlayerData = helper.fetchCustomAppPlayerData(
                connectionInfo,
                customAppPlayerInfo
            )
            helper.applyAppSettings(device.element) {
                it.copy(
                    contentPlayer = type,
                    customAppPlayer = customAppPlayerData
                )
            }
        }

        else -> device.element
    }
}
