package com.samsung.android.ePaper.ui.feature.device.selectDevice

import collections.ArrayUtils
import collections.CertificateLists
import collections.SelectedDeviceList
import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText

data class SelectDeviceUiState(
    val isLoading: Boolean = false,
    val devices: CertificateLists = ArrayUtils.emptyCertificateLists(),
    val selectedDevices: SelectedDeviceList = ArrayUtils.emptySelectedDeviceList(),
    val isShowPreviewImage: Boolean = false,
    val previewDeviceId: String = String.emptyText(),
    val previewImagePath: String = String.emptyText(),
    val contentName: String = String.emptyText(),
) : Event {
    /**
     * Computed once when the instance is built; copy() builds a new instance, so it tracks
     * selectedDevices after each change.
     */
    val hasSelectedDevices = selectedDevices.isNotEmpty()
}
