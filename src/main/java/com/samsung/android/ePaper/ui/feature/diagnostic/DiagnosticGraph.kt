/*
 * Describes the diagnostic navigation destination: its two string arguments, and a route builder
 * that URI-encodes the device ID and name so that spaces or slashes in them stay inside their own
 * path segments.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic

import android.net.Uri
import androidx.navigation.NavType
import androidx.navigation.navArgument
import kotlinx.serialization.Serializable

@Serializable
data object DiagnosticGraph {
    val navArguments = listOf(
        navArgument("deviceID") {
            type = NavType.StringType
        },
        navArgument("deviceName") {
            type = NavType.StringType
        }
    )

    fun buildRoute(
        deviceID:String,
        deviceName:String
    ):String{
        // Encoding turns a name like "Hall/2" into "Hall%2F2", which stays one segment instead of
        // splitting the route into two.
        val encodedID = Uri.encode(deviceID)
        val encodedName = Uri.encode(deviceName)
        return  "diagnostic_graph/$encodedID/$encodedName"
    }
}
