/*
 * Turns navigateUp into a plain function, dropping whether the up navigation actually happened.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController

internal class NavigateUpCommand6(private val receiver: NavHostController) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
