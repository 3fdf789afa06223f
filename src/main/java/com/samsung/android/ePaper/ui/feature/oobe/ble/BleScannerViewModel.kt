/*
 * Runs Bluetooth discovery for the setup screen. processIntent turns intents into a scan start, a
 * scan stop or a full reset. scanBle first loads saved devices from DeviceRepository, then
 * collects the repository's scan flow for at most 10 seconds. Each found device goes into either
 * the advanced-search list or the plain list. All screen state lives in BleScannerUiState and
 * changes only through updateUiState, while stop and reset work runs on ioDispatcher.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble

import android.bluetooth.BluetoothGatt
import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.repository.ble.BleRepositoryImpl
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Event
import com.samsung.base.common.Marker
import repository.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import timber.log.Timber
import result.UiState

class BleScannerViewModel(
    private val bleRepositoryImpl: BleRepositoryImpl,
    private val deviceRepository: DeviceRepository,
    private val devSettingManager: DevMenuSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) :
    BaseViewModel<BleScannerUiState, Marker, Event>() {
    init {
        // The advanced-search flag is read once, at construction. ClearData replaces the whole
        // state with BleScannerUiState(), which puts this value back to that class's default.
        updateUiState { copy(isAdvancedSearch = devSettingManager.isAdvanceBleSearchEnabled()) }
    }

    override fun createInitialState(): BleScannerUiState {
        return BleScannerUiState()
    }

    override fun onViewClicked(viewId: Int) {
    }

    val isBleAvailable: Boolean
        get() = bleRepositoryImpl.isConnected()

    private var bluetoothGatt: BluetoothGatt? = null

    override fun processIntent(intent: Marker) {
        when (intent) {
            is PermissionAccept -> updateUiState { copy(isPermissionAccepted = intent.isAccept) }
            StartScanDevice.instance -> {
                scanBle()
            }

            StopScanDevice.instance -> {
                stopScanBle()
            }
            // stopScanBle launches its own coroutine, so its isScanning update is not ordered
            // against the reset below.
            ClearData.instance ->
                viewModelScope.launch(ioDispatcher) {

                    bluetoothGatt = null //clear GATT object
                    stopScanBle()
                    updateUiState { BleScannerUiState() }
                }

            else -> {}
        }
    }

    private fun scanBle() {
        // The lists are emptied before the coroutine starts, so the screen shows no stale results
        // while the saved devices load.
        updateUiState { copy(scannedDevices = persistentListOf(), smartThingsAdvDevices = persistentListOf()) }
        viewModelScope.launch(ioDispatcher) {
            val devices = deviceRepository.getDevices()
            Timber.d("getDeviceList: ${devices::class.java.simpleName}")
            // Only SuccessState reaches the scan. ErrorState clears isLoading, and LoadingState
            // sets it, but both end this attempt without retrying. Any other state ends it
            // silently.
            when (devices) {
                is UiState.SuccessState -> {
                    Timber.d("getDeviceList: ${devices.data.size}")
                }

                is UiState.ErrorState -> {
                    updateUiState {
                        Timber.e("getDeviceList: Error: ${devices.error}")
                        copy(isLoading = false)
                    }
                    return@launch
                }

                is UiState.LoadingState -> {
                    updateUiState { copy(isLoading = true) }
                    return@launch
                }

                else -> return@launch
            }

            Timber.d("scanBle BleScannerViewModel entry")

            // The saved devices are kept in state so the plain-result filter below can skip
            // devices that are already registered.
            updateUiState { copy(isScanning = true, localDeviceSaved = devices.data.toImmutableList()) }
            // The scan is capped at 10 000 ms; on expiry withTimeoutOrNull returns null
            // and the lines after this block still run.
            val result = withTimeoutOrNull(10_000) {
                // The flag is read once per scan, so a change during a scan applies only to the
                // next one.
                val isAdvanced = stateFlowView.value.isAdvancedSearch
                bleRepositoryImpl
                    .startScan(isAdvanced).collect { epdBluetoothDevice ->
                        if (epdBluetoothDevice.isFromAdvancedSearch) {
                            Timber.d("scanCallback epdBluetoothDevice: $epdBluetoothDevice")
                            updateUiState {
                                // A set removes only whole-object duplicates. For example, the
                                // same MAC seen with two different names is kept twice.
                                val advDevices = stateFlowView.value.smartThingsAdvDevices.toMutableSet()
                                advDevices.add(epdBluetoothDevice)
                                stateFlowView.value.copy(smartThingsAdvDevices = advDevices.toImmutableList())
                            }
                        } else {
                            // Plain results are deduplicated by macAddress, and the first sighting
                            // is kept.
                            if (!stateFlowView.value.scannedDevices.any { it.macAddress == epdBluetoothDevice.macAddress }) {

                                // return in case found already in local device saved
                                if (stateFlowView.value.localDeviceSaved?.any { it.macAddress == epdBluetoothDevice.macAddress } == true)
                                    // This skips only this emission; collection of the flow
                                    // continues.
                                    return@collect

                                Timber.d("scanCallback : $epdBluetoothDevice")

                                updateUiState {
                                    val list = scannedDevices.toMutableList()
                                    list.add(epdBluetoothDevice)
                                    copy(scannedDevices = list.toList().toImmutableList())
                                }
                            }
                        }
                    }
            }
            Timber.d("scanBle result: $result")
            // This runs both when the 10-second timeout ends the collect and when the flow
            // completes on its own.
            updateUiState { copy(isScanning = false) }
        }
    }

    private fun stopScanBle() {
        viewModelScope.launch(ioDispatcher) {
            Timber.d("stopScanBle entry")
            bleRepositoryImpl.stopScan()
            updateUiState { copy(isScanning = false) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This is called directly because viewModelScope is already cancelled once the view model
        // is cleared.
        bleRepositoryImpl.stopScan()
    }
}
