/*
 * Builds composable content for the system settings screen. The public itemContentLambda runs in a
 * ColumnScope and renders a version label in the labelMedium text style. The private
 * settingContentLambda renders SystemSettingLayout and passes it a local handler for
 * DeviceDetailIntent events.
 */
package app.devicedetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import app.resources.ResourceIds

internal object SystemSettingLayoutComposables {

    private object OneUiListItemContent {
        @Composable
        fun renderItem(oneUiListItemScope: ColumnScope) {
            // The fixed version text fills versionFormat's placeholder. For example, a format of
            // "Version %s" would give "Version 1.1.86_0531".
            Text(
                text = stringResource(
                    ResourceIds.versionFormat,
                    "1.1.86_0531"
                ),
                style = MaterialTheme.typography.labelMedium
            )
        }
    }

    private object SystemSettingLayoutContent {
        @Composable
        fun renderSettings() {
            // Every intent the layout raises goes to handleSettingEvent.
            SystemSettingLayout(
                onEvent = ::handleSettingEvent
            )
        }

        private fun handleSettingEvent(it: DeviceDetailIntent) {
        }
    }

    /**
     * Only this lambda is public; the ColumnScope it receives is passed unchanged to renderItem.
     */
    val itemContentLambda: @Composable ColumnScope.() -> Unit = {
        OneUiListItemContent.renderItem(this)
    }

    private val settingContentLambda: @Composable () -> Unit = {
        SystemSettingLayoutContent.renderSettings()
    }
}
