/*
 * Shows a full-screen dialog with a title, a scrollable block of caller-supplied version text and
 * a check icon button at the bottom. Visibility comes only from the caller's visible flag and the
 * dialog never hides itself, so onDismissRequest must change that state for either the dismiss
 * request or the check button to close it. The middle text area takes the leftover height, which
 * keeps the bottom button on screen however long the content is.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.EPaperTheme
import app.resources.ResourceIds
import com.samsung.uiComponent.components.EPaperFullScreenDialog

@Composable
fun DialogInfoVersion(
    content: String,
    visible: Boolean,
    onDismissRequest: () -> Unit,
) {
    // The white background goes on the dialog itself, behind the surface-colored column, so it
    // shows wherever the column does not cover.
    EPaperFullScreenDialog(
        modifier = Modifier.background(Color.White),
        visible = visible,
        onDismissRequest = onDismissRequest,
    ) {
        // Background is applied before padding, so the 16 dp padding band is also painted in the
        // surface color.
        Column(
            modifier = Modifier
                .background(EPaperTheme.colorScheme.surface)
                .padding(16.dp),
        ) {
            // Header styled as a button; clicking it does nothing
            Button(
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors().copy(containerColor = Color.Transparent),
            ) {
                Text(text = stringResource(ResourceIds.idInfoVersionTitle))
            }
            // The text column below uses weight 1f, so it fills the height left between this gap
            // and the bottom button, and long content scrolls inside it instead of pushing the
            // button away.
            Spacer(modifier = Modifier.height(20.dp))
            // Scrollable area holding the version text
            Column(
                modifier = Modifier
                    .background(Color.LightGray)
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                Text(text = content)
            }
            // Calls the same callback as the dialog's dismiss request, so pressing it and
            // dismissing the dialog have the same effect.
            TextButton(
                onClick = onDismissRequest,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors().copy(containerColor = Color.Black),
            ) {
                // With a null contentDescription the icon-only button carries no spoken label for
                // accessibility services.
                Icon(
                    painter = painterResource(id = ResourceIds.ic_check_2),
                    contentDescription = null,
                )
            }
        }
    }
}
