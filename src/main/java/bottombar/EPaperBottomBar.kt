package bottombar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.R

/**
 * The app's bottom bar: tab 0 is the device list, tab 1 my content, in the order of
 * TopLevelRoutes. It only reports the tapped index; the caller navigates.
 */
@Composable
fun EPaperBottomBar(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
) {
    val items: List<Pair<Int, ImageVector>> = listOf(
        R.string.start_tab_devices to Icons.Filled.Home,
        R.string.start_tab_my_content to Icons.Filled.List,
    )
    NavigationBar(modifier = modifier) {
        items.forEachIndexed { index, (label, icon) ->
            NavigationBarItem(
                selected = index == selectedIndex,
                onClick = { onItemSelected(index) },
                icon = { Icon(imageVector = icon, contentDescription = null) },
                label = { Text(text = stringResource(label)) },
            )
        }
    }
}
