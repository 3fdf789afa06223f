/*
 * Defines the diagnostic feature's navigation destinations as a closed set of serializable
 * singleton objects, each with its own route string alongside the BaseRoute type.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
sealed class DiagnosticRoute(val route: String) : BaseRoute() {
    @Serializable
    data object CheckNetworkRoute : DiagnosticRoute("CheckNetworkRoute")
    @Serializable
    data object IntroduceDiagnosticRoute: DiagnosticRoute("IntroduceDiagnosticRoute")
    /**
     * The route string here is "ConnectToDeviceBLE", not the object's name; ConnectToWiFi likewise
     * uses "ConnectToDeviceWiFi".
     */
    @Serializable
    data object ConnectToBLE : DiagnosticRoute("ConnectToDeviceBLE")
    @Serializable
    data object ConnectToWiFi : DiagnosticRoute("ConnectToDeviceWiFi")
    @Serializable
    data object ResultRoute : DiagnosticRoute("ResultRoute")
    @Serializable
    data object LookingDeviceRoute : DiagnosticRoute("LookingDeviceRoute")

}
