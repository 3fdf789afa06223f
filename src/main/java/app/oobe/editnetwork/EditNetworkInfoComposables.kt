package app.oobe.editnetwork

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import strings.StringResolver
import androidx.compose.ui.text.style.TextAlign
import result.ResultError

/**
 * Each piece of composable content is held as a single value on this object, so every lambda is
 * built once and callers get the same instance on each recomposition. The address and mask texts
 * are fixed literals and never change. The private page lambda can only be used inside this
 * object; its state has an error already present.
 */
object EditNetworkInfoComposables {

    /**
     * Label of the contained body button.
     */
    val buttonLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = StringResolver.resolve(ResourceIds.editNetworkButtonLabel))
    }

    /**
     * Centered message text.
     */
    val lambda2: @Composable (() -> Unit) = {
        Text(
            text = StringResolver.resolve(ResourceIds.editNetworkMessage),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Plain label text.
     */
    val lambda3: @Composable (() -> Unit) = {
        Text(text = StringResolver.resolve(ResourceIds.editNetworkLabel))
    }

    /**
     * Text of the action list item.
     */
    val actionItemLambda: @Composable (ColumnScope.() -> Unit) = {
        Text(text = StringResolver.resolve(ResourceIds.editNetworkActionItemLabel))
    }

    /**
     * Sample address text.
     */
    val lambda5: @Composable (() -> Unit) = {
        Text(text = "192.168.1.000")
    }

    /**
     * Sample address text.
     */
    val lambda6: @Composable (() -> Unit) = {
        Text(text = "192.168.1.000")
    }

    /**
     * Sample address text.
     */
    val lambda7: @Composable (() -> Unit) = {
        Text(text = "0.0.0.0")
    }

    /**
     * Sample subnet mask text.
     */
    val lambda8: @Composable (() -> Unit) = {
        Text(text = "255.255.255.0")
    }

    /**
     * Renders the page with a sample error state and a no-op action handler.
     */
    private val lambda9: @Composable (() -> Unit) = {
            EditNetworkInfoOOBEPage(
                uiState = OobeState(
                    errorState = ResultError.BluetoothError(1001),
                ),
                onEvent = { }
            )
        }
    
}
