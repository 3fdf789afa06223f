/*
 * Groups the ripple color for a dialog button into one value.
 */
package com.samsung.core_ui.dialog

import androidx.compose.ui.graphics.Color

data class DialogButtonColors(
  val ripple: Color
)
