/*
 * Enumerates eleven setup-data steps, and the declaration order, from ORIENTATION to FINISH, fixes
 * each constant's ordinal.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

enum class SetupDataStep {
    ORIENTATION,
    SLEEP_TIME,
    NETWORK_STANDBY,
    DAILY_REFRESH,
    CONTENT_PLAYER,
    DEVICE_TIME,
    PIN,
    SELECT_PRESET,
    VXT,
    APPLY,
    FINISH,
}
