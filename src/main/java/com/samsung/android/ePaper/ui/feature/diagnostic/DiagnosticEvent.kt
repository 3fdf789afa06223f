/*
 * Defines the closed set of events the diagnostic screen can receive, as a sealed hierarchy so a
 * `when` over DiagnosticEvent can be exhaustive; the objects carry no data, while the data classes
 * carry the Wi-Fi credentials or flags their event needs.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic

import com.samsung.base.common.Marker

sealed class DiagnosticEvent:Marker{
    data object StartDiagnostic:DiagnosticEvent()

    data object ResetProgress:DiagnosticEvent()

    data class WifiConnectionStep(val ssid: String, val wifiPassword: String) : DiagnosticEvent()

    data class ShowWifiPasswordDialog(val isShow:Boolean):DiagnosticEvent()

    /**
     * wifiName is private, so code outside this class cannot read the property directly.
     */
    data class UpdateWifiName(private val wifiName:String):DiagnosticEvent()

    data class NetworkChanged(val isChanged:Boolean):DiagnosticEvent()

    data object ConnectToBLE:DiagnosticEvent()

    data object StartScanningEPD:DiagnosticEvent()

    data class OnBluetoothActive(val isActive:Boolean):DiagnosticEvent()
}
