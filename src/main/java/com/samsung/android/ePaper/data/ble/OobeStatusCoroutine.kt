package com.samsung.android.ePaper.data.ble

/**
 * Emits true once on the data source's foundDevices flow and does nothing else.
 */
internal suspend fun oobeStatusCoroutine(dataSource: BleDataSourceImpl) {
    dataSource.foundDevices.emit(true)
}
