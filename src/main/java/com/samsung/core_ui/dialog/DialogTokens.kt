package com.samsung.core_ui.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Paddings, shape and divider of the base dialog (the values DialogLayoutTokens.java spells in Java). */
object DialogLayoutTokens {
    val contentPadding: PaddingValues = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 20.dp)
    val titlePadding: PaddingValues = PaddingValues(start = 12.dp, end = 12.dp, bottom = 16.dp)
    val buttonPadding: PaddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 16.dp)
    val dialogShape: Shape = RoundedCornerShape(26.dp)
    val dividerThickness: Dp = 1.dp

    /** Outer padding of the dialog on narrow screens (up to 479dp), where it fills the width. */
    val compactPadding: PaddingValues = PaddingValues(start = 12.dp, end = 12.dp, bottom = 12.dp)

    /** Outer padding of the dialog on wider screens, where it is 364dp wide. */
    val mediumPadding: PaddingValues = PaddingValues(bottom = 24.dp)
}

/** Defaults of the alert dialogs. */
object DialogDefaults {
    val ContentPadding: PaddingValues = DialogLayoutTokens.contentPadding
}

/** Vertical gaps inside the alert dialog. */
object DialogSpacing {
    val BetweenTitleAndText: Dp = 12.dp
    val AboveButtons: Dp = 17.dp
}
