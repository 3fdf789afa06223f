/*
 * Lays out a padded screen with two fixed text rows, "Apply Firmware Upgrade" and "VCI Read",
 * separated by a divider.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuUiState
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuIntent as FactoryUiIntent
import app.ui2.OneUiHorizontalDivider
import widget.ContentItem

@Composable
fun MdcScreen(
    paddingValues: PaddingValues,
    uiState: FactoryMenuUiState,
    onIntent: (FactoryUiIntent) -> Unit
) {
    // The caller's padding values are applied first, so the content starts inside the insets that
    // the caller measured.
    Box(
        modifier = Modifier
            .padding(paddingValues)
    ) {
        // The column fills the remaining space and adds 12 dp on every side, stacking its rows
        // from the top-left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row gets the full width and only a text label, and no click action is passed to
            // it here.
            ContentItem(
                modifier = Modifier.fillMaxWidth(),
                content = { Text(text = "Apply Firmware Upgrade") }
            )
            // The divider's 8 dp of vertical padding sets the space between the two rows.
            OneUiHorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

            ContentItem(
                modifier = Modifier.fillMaxWidth(),
                content = { Text(text = "VCI Read") }
            )

        }
    }
}
