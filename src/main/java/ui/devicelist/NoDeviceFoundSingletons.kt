/*
 * Stores the no-device-found composable lambdas once each, and getNoDeviceFoundContent returns the
 * RowScope one.
 */
package ui.devicelist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object NoDeviceFoundSingletons {
    /**
     * with(NoDeviceFoundLambda1) brings its RowScope extension into scope, and this lambda's own
     * RowScope receiver lets it be called.
     */
    private val noDeviceFoundContent: @Composable RowScope.() -> Unit = {
        with(NoDeviceFoundLambda1) { renderContent() }
    }

    private val actionContent: @Composable () -> Unit = { NoDeviceFoundLambda2.renderContent() }


    fun getNoDeviceFoundContent(): @Composable RowScope.() -> Unit {
        return noDeviceFoundContent
    }

}
