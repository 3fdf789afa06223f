/*
 * Names four setup kinds as plain constants with no data attached.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

enum class SetupType {
    MANUAL_SETUP,
    PRESET,
    VXT,
    SKIP,
}
