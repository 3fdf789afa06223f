package com.samsung.android.ePaper.ui.feature.oobe.ble

import collections.ArrayUtils
import collections.CertificateLists
import collections.ContentList

import state.ScanState
import state.SendingState

import com.samsung.base.common.Event

/**
 * All properties are vals, so updates go through copy(). The defaults give empty lists and sending
 * NONE, with stateScan already SCANNING while isScanning is false.
 */
data class BleScannerUiState(
    val scannedDevices: ContentList = ArrayUtils.empty(),
    val smartThingsAdvDevices: ContentList = ArrayUtils.empty(),
    val isScanning: Boolean = false,
    val isAdvancedSearch: Boolean = false,
    val isConnectBLE: Boolean = false,
    val sending: SendingState = SendingState.NONE,
    val epdAccessPoint: String = "",
    val epdPort: String = "",
    val isAcceptedTermAndCondition: Boolean = false,
    val localDeviceSaved: CertificateLists = ArrayUtils.empty(),
    val isLoading: Boolean = false,
    val stateScan: ScanState = ScanState.SCANNING,
    val isPermissionAccepted: Boolean = false,
    val isOpenErrorDialog: Boolean = false,
) : Event
