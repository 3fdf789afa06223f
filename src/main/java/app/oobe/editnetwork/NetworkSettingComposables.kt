package app.oobe.editnetwork

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import appbar.topAppBarSimple
import app.resources.ResourceIds
import strings.StringResolver

/**
 * The button label and the app bar title resolve the same string resource, so both always show the
 * same text. The private page lambda passes an empty click handler, so a click there does nothing.
 */
object NetworkSettingComposables {

    /**
     * Title text of the top app bar.
     */
    val lambda1: @Composable (() -> Unit) = {
        Text(text = StringResolver.resolve(ResourceIds.networkSettingLabel))
    }

    /**
     * Top app bar showing [lambda1] as its title.
     */
    val lambda2: @Composable (() -> Unit) = {
        topAppBarSimple(
            title = lambda1,
        )
    }

    /**
     * Label of the contained body button.
     */
    val contentButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = StringResolver.resolve(ResourceIds.networkSettingLabel))
    }

    /**
     * Renders the page with a no-op click handler.
     */
    private val lambda4: @Composable (() -> Unit) = {
            NetworkSettingOOBEPage(
                onNetworkSetupDone = {}
            )
        }
    
}
