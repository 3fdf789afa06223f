/*
 * Supplies the body of the new-device dialog: a full-width connection layout above the
 * found-device message, with a 16dp gap between them.
 */
package ui.devicelist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.uiComponent.components.ConnectLayout
import resources.R

/**
 * A stateless object, so FoundNewDeviceDialogSingletons can call renderContent from the lambda it
 * stores.
 */
internal object FoundNewDeviceDialogLambda1 {

    @Composable
    fun renderContent(){
        Column(modifier = Modifier.fillMaxWidth()) {
            ConnectLayout(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = stringResource(R.string.found_new_device_message))
        }
    }
}
