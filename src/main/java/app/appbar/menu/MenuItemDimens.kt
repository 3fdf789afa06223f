package app.appbar.menu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Padding of a menu item and the gap before its check mark. */
internal object MenuItemDimens {
    val contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 14.dp)
    val iconSpacing: Dp = 12.dp
}
