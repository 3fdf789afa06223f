/*
 * Groups the background color for a dialog into one value.
 */
package com.samsung.core_ui.dialog

import androidx.compose.ui.graphics.Color

data class BaseDialogColors(
  val background: Color
)
