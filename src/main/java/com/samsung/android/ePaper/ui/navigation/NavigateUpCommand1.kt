/*
 * Wraps navigateUp as a no-argument function, discarding the Boolean that reports success.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateUpCommand1(private val receiver: NavHostController) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
