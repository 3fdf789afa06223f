/*
 * Scans for Bluetooth LE advertisements, keeps only e-paper devices whose manufacturer data
 * matches and which are neither already found nor saved locally, and queues them to be shown one
 * popup at a time. processIntent routes events: FindNewDevice runs startScan, which loads saved
 * devices through deviceRepository on ioDispatcher, stores them in state and only then registers a
 * callback with bleManager through startBleScan. Each accepted result is recorded in
 * newDevicesFound and appended to the popup queue by foundNewDevice, while closing a popup removes
 * that device and shows the first one left. The scanCallback field links starting and stopping, so
 * stopBleScan can unregister the same callback object from StopScanDevice, startScan or onCleared.
 */
package com.samsung.android.ePaper.ui.home

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.BleManager
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.ext.isNotEmptyString
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toImmutableList
import logging.AppLogger
import repository.DeviceRepository
import result.ResultError
import result.UiState

class BleViewModel(
    private val bleManager: BleManager,
    private val deviceRepository: DeviceRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel<BleUiState, Marker, HomeEffect>() {

    // Manufacturer id of the advertisement data and the service id expected in its second byte
    private val manufacturerId = 0x75
    private val serviceId = 0x22

    /**
     * Coroutine that loads saved devices before scanning; a new startScan cancels it before
     * launching another.
     */
    private var scanJob: Job? = null
    /**
     * Callback currently registered with bleManager, or null when none is registered; stopBleScan
     * needs this exact object to stop the scan.
     */
    private var scanCallback: ScanCallback? = null

    /**
     * Drops a closed device from the popup queue and shows the head of what remains, e.g. queue
     * [A, B, C] with A closed becomes [B, C], index 0 and popup B; an empty queue leaves both
     * popup and index null.
     */
    private fun removeFoundDevice(device: EPDBluetoothDevice) {
        updateUiState {
            copy(currentDevicePopup = null)
        }

        // Filtering by equality removes every matching entry, so duplicates of the device leave
        // together.
        val currentList = stateFlowView.value.devicesShowPopup.filter { it1 ->
            it1 != device
        }

        // Show the first remaining device, if any
        val indexClosed = if (currentList.isEmpty()) null else 0
        updateUiState {
            copy(
                devicesShowPopup = currentList.toImmutableList(),
                currentDevicePopupIndex = indexClosed,
            )
        }
        if (indexClosed != null) {
            updateUiState {
                copy(
                    currentDevicePopup = currentList[indexClosed],
                )
            }
        }
    }

    private fun startBleScan() {
        try {
            val scanCb = object : ScanCallback() {
                override fun onScanFailed(errorCode: Int) {
                    AppLogger.logger.error("scanCallback onScanFailed errorCode: $errorCode")
                    super.onScanFailed(errorCode)
                }

                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    try {
                        // The manufacturer data comes back as a map from manufacturer id to bytes,
                        // so a missing entry gives null here.
                        val data = result.scanRecord?.manufacturerSpecificData?.get(manufacturerId)
                        // A result passes only with a non-empty name and at least three data
                        // bytes, because the third byte is read below, and with the second byte
                        // equal to serviceId.
                        if (!result.device.name.isNotEmptyString() ||
                                 data == null ||
                                data.size <= 2 ||
                                data[1] != serviceId.toByte()
                        ) {
                            return
                        }
                        // The same device advertises many times during one scan, so a known
                        // address ends handling here and produces one popup only.
                        val deviceFoundOnList = stateFlowView.value.newDevicesFound
                            .filterValues { it -> it.macAddress == result.device.address }
                        if (deviceFoundOnList.isNotEmpty()) return

                        // localDeviceSaved is filled by startScan before startBleScan runs, so by
                        // that order it holds the saved list here.
                        val deviceLocalSaved =
                            stateFlowView.value.localDeviceSaved!!.any { device -> device.macAddress == result.device.address }
                        if (deviceLocalSaved) return

                        AppLogger.logger.info("scanCallback: ${result.scanRecord?.deviceName} device name: ${result.device.name} address: ${result.device.address}")
                        AppLogger.logger.debug("scanCallback device name: ${result.device.name} serviceId : ${data.bytesToHex()}")
                        // A cleared lowest bit of the third byte marks a device that has not been set up yet
                        val isOOBEBefore = (data[2].toInt() and 0x01) == 0
                        AppLogger.logger.debug("scanCallback device name: ${result.device.name} isOOBEBefore : $isOOBEBefore")

                        // The flag comes from the third byte, e.g. 0x04 gives isOOBEBefore true
                        // and 0x05 gives false.
                        val epdBluetoothDevice = EPDBluetoothDevice(
                            deviceName = result.device.name,
                            macAddress = result.device.address,
                            isOOBEBefore = isOOBEBefore,
                        )

                        // The found-devices map is keyed by MAC address, and the map returned by
                        // put becomes the new state value.
                        val deviceList =
                            stateFlowView.value.newDevicesFound.put(result.device.address,epdBluetoothDevice)
                        updateUiState { copy(
                            newDevicesFound = deviceList
                        ) }

                        foundNewDevice(epdBluetoothDevice)
                    } catch (ex: Exception) {
                        AppLogger.logger.debug("scanCallback onScanResult ex : ${ex.message}")
                    }
                }
            }
            // Stored before the scan starts so that stopBleScan can unregister this exact
            // callback.
            scanCallback = scanCb

            bleManager.startScan(scanCb)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logger.debug("stopScanBle err: ${e.message}")
        }
    }

    /**
     * Appends the device to the popup queue and keeps the current index, falling back to 0 when
     * there is none. When the index is 0 the popup is set to the queue head, e.g. an empty queue
     * with A found gives index 0 and popup A, and B found next gives [A, B] with popup still A.
     */
    private fun foundNewDevice(epdBluetoothDevice: EPDBluetoothDevice) {
        val currentList = stateFlowView.value.devicesShowPopup + epdBluetoothDevice
        val newIndex = stateFlowView.value.currentDevicePopupIndex ?: 0

        updateUiState { copy(
            devicesShowPopup = currentList.toImmutableList(),
            currentDevicePopupIndex = newIndex
        ) }

        AppLogger.logger.debug("foundNewDevice newIndex: $newIndex")
        if (newIndex != null && newIndex == 0) {
            AppLogger.logger.debug("foundNewDevice currentDevicePopup: $currentList[newIndex]")
            updateUiState { copy(
                currentDevicePopup = currentList[newIndex]
            ) }
        }
    }

    override fun createInitialState() = BleUiState()

    /**
     * Any exception from bleManager is reported as Bluetooth being off.
     */
    fun isBleEnabled() : Boolean {
        var isEnable = false
        try {
            isEnable = bleManager.isEnabled()
        } catch (e: Exception) {
        }
        return isEnable
    }

    /**
     * Object events are matched by equality and events that carry data by type; any other event is
     * ignored.
     */
    override fun processIntent(intent: Marker) {
        if (intent == HomeEvent.FindNewDevice) {
            startScan()
        } else if (intent == HomeEvent.StopScanDevice) {
            stopBleScan()
        } else if(intent is HomeEvent.PermissionAccept) {
            // Accepting the permission hides the missing-permission dialog, and refusing it shows
            // the dialog.
            updateUiState { copy(
                isPermissionBLEAccept = intent.isAccept,
                isDisplayDialogMissingPermission = !intent.isAccept
            )}
        }else if(intent is HomeEvent.DisplayDialogMissingPermission) {
            updateUiState { copy(
                isDisplayDialogMissingPermission = intent.isShow
            ) }
        } else if (intent is HomeEvent.CloseDialogFoundDevice) {
            removeFoundDevice(intent.device)
        }
    }

    private fun startScan() {
        // isScanning is set before the coroutine starts, so a second FindNewDevice during the
        // repository load returns here.
        if (stateFlowView.value.isScanning) return

        scanJob?.cancel(CancellationException("Stop old scan job"))
        // Unregisters any earlier callback so that two scans never report into the state at once.
        stopBleScan()
        updateUiState { copy(isScanning = true) }
        scanJob = viewModelScope.launch(ioDispatcher) {
            val deviceSavedList = deviceRepository.getDevices()
            AppLogger.logger.debug("getDeviceList: $deviceSavedList")
            when(deviceSavedList) {
                is UiState.LoadingState -> {
                    // Clearing isScanning lets a later FindNewDevice try again.
                    updateUiState { copy(isLoading = true, isScanning = false) }
                }

                is UiState.SuccessState -> {
                    updateUiState { copy(
                        isLoading = false,
                        localDeviceSaved = deviceSavedList.data
                    ) }
                    startBleScan()
                }
                is UiState.ErrorState -> {
                    // The error is cast to DatabaseError for logging, and the UI is then asked to
                    // offer clearing the database.
                    AppLogger.logger.warn("Error when get devices: ${(deviceSavedList.error as ResultError.DatabaseError).name}")
                    setEffect(HomeEffect.ShowClearDatabaseDialog())
                    updateUiState { copy(
                        isLoading = false,
                        isScanning = false
                    ) }
                }
                else -> Unit
            }
        }
    }

    /**
     * Resets isScanning even when no callback is registered, then unregisters and forgets the
     * callback, so a repeated stop makes no further call to bleManager. Exceptions are logged and
     * not rethrown.
     */
    private fun stopBleScan(){
        try {
            AppLogger.logger.debug("stopScanBle entry")
            updateUiState { copy(isScanning = false) }
            scanCallback?.let { bleManager.stopScan(it) }
            scanCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logger.debug("stopScanBle err: ${e.message}")
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        viewModelScope.launch {
            updateUiState { copy(isLoading = isLoading) }
        }
    }

    override fun onViewClicked(viewId: Int) {}

    /**
     * Stops the scan so the callback does not stay registered with bleManager after the view model
     * is gone.
     */
    override fun onCleared() {
        super.onCleared()
        AppLogger.logger.debug("onCleared")
        stopBleScan()
    }
}
