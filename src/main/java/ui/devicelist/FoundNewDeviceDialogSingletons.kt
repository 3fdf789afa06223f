/*
 * Holds one composable lambda that wraps the new-device dialog body and returns that same instance
 * on every call.
 */
package ui.devicelist

import androidx.compose.runtime.Composable

internal object FoundNewDeviceDialogSingletons {
    private val foundDialogContent: @Composable () -> Unit = { FoundNewDeviceDialogLambda1.renderContent() }

    fun getFoundDialogContent(): @Composable () -> Unit {
        return foundDialogContent
    }
}
