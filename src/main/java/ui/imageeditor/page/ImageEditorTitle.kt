/*
 * Shows the content name as the top bar title, and draws nothing when the name is empty, leaving
 * the title slot blank.
 */
package ui.imageeditor.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorUiState
import theme.AppTheme

@Composable
internal fun ImageEditorTitle(uiState: ImageEditorUiState) {
    if (uiState.content.contentName.isNotEmpty()) {
        Text(
            text = uiState.content.contentName,
            color = AppTheme.colors.contentPrimary,
        )
    }
}
