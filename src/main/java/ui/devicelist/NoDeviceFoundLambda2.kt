/*
 * Renders NoDeviceFound with an add-device callback that has no effect, because onEmptyClick only
 * returns Unit.
 */
package ui.devicelist

import androidx.compose.runtime.Composable

    internal object NoDeviceFoundLambda2 {
        @Composable
        fun renderContent() {
            NoDeviceFound(
                onAddDevice = {
                    onEmptyClick()
                }
            )
        }

        private fun onEmptyClick(): kotlin.Unit {
            return kotlin.Unit
        }

    }
