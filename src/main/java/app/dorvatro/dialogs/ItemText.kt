package app.dorvatro.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuData

/**
 * The value field of a factory menu row (same box as LayoutTextFieldFactory's): the item's
 * current value, or nothing for a null item. A clickable one reports clicks (it opens the row's
 * option list).
 */
@Composable
fun ItemText(
    modifier: Modifier = Modifier,
    item: FactoryMenuData?,
    isClickable: Boolean,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .height(40.dp)
            .background(color = Color.White)
            .clickable(enabled = isClickable, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = item?.valueDisplay ?: "",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            maxLines = 1,
        )
    }
}
