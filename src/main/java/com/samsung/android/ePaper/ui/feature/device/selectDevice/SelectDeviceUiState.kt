/*
 * Holds an immutable snapshot of the select-device screen: the device list, the selected devices
 * keyed by string, and the preview and content fields, with the text fields empty by default.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice

import collections.ArrayUtils
import collections.CertificateLists
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText

data class SelectDeviceUiState(
    val isLoading: Boolean = false,
    val devices: CertificateLists<DeviceInfo> = ArrayUtils.emptyCertificateLists(),
    val selectedDevices: PersistentMap<String, DeviceInfo> = persistentMapOf(),
    val isShowPreviewImage: Boolean = false,
    val previewDeviceId: String = String.emptyText(),
    val previewImagePath: String = String.emptyText(),
    val contentName: String = String.emptyText(),
) : Event {
    /**
     * Because this is declared in the body, copy() recomputes it from the new map, and equals and
     * hashCode ignore it.
     */
    val hasSelectedDevices = selectedDevices.isNotEmpty()
}
