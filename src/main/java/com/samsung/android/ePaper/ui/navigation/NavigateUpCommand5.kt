/*
 * Exposes the controller's navigateUp as a no-argument function; its Boolean result is ignored.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateUpCommand5(private val receiver: NavHostController) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
