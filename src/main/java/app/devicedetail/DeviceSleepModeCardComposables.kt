/*
 * Builds composable content for the device sleep-mode card. The public buttonContentLambda passes
 * its RowScope to renderButton, which shows the sleep-mode button label from a string resource.
 * The private cardContentLambda renders DeviceSleepModeCard through SleepModeCardContent, using
 * default device details and a local event handler.
 */
package app.devicedetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import app.resources.ResourceIds

internal object DeviceSleepModeCardComposables {

    private object ContainedButtonContent {
        @Composable
        fun renderButton(containedButtonScope: RowScope) {
            Text(
                text = stringResource(ResourceIds.deviceSleepModeButton)
            )
        }
    }

    private object SleepModeCardContent {
        @Composable
        fun renderCard() {
            // The card is filled from createDefault() and not from any particular device's detail.
            DeviceSleepModeCard(
                deviceInfoDetail = DeviceInfoDetail.Companion.createDefault(),
                onEvent = ::handleDeviceEvent
            )
        }

        private fun handleDeviceEvent(it: DeviceDetailIntent) {
        }
    }

    /**
     * Callers reach the button label only through this lambda, which takes its RowScope as a plain
     * parameter and not as a receiver.
     */
    val buttonContentLambda: @Composable (RowScope) -> Unit = { scope ->
        ContainedButtonContent.renderButton(scope)
    }

    private val cardContentLambda: @Composable () -> Unit = {
        SleepModeCardContent.renderCard()
    }
}
