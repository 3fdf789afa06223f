/*
 * Asks the user to confirm a factory-menu action, showing the item text in bold inside a prompt
 * chosen by itemType. Confirm first sends SendCommandWithWarningDialog to onEvent and then calls
 * onDismiss(false), while cancel only calls onDismiss(false). Whether the dialog appears depends
 * entirely on the caller's visible flag.
 */
package app.dorvatro.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuIntent
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ItemType
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons

@Composable
fun DialogWarning(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    itemType: ItemType = ItemType.CHANGE_SELECT_VALUE,
    text: String = "",
    onEvent: (next: FactoryMenuIntent) -> Unit,
    onDismiss: (next: Boolean) -> Unit
) {
    // The dismiss request handler is empty, so a request to dismiss does nothing here and only the
    // two buttons reach onDismiss.
    OneUiAlertDialogWithTextButtons(
        modifier = modifier,
        visible = visible,
        onDismissRequest = {
        },
        title = {
            Text(text = stringResource(ResourceIds.warningTitle))
        },
        content = {
            // Item text shown in bold inside the question
            val boldText = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // An empty text still yields the prompt and the question mark, with nothing
                    // bold between them.
                    append(text)
                }
            }
            if (itemType == ItemType.CHANGE_SELECT_VALUE) {
                Text(buildAnnotatedString {
                    append(stringResource(ResourceIds.changeValuePrompt))
                    append(boldText)
                    append("?")
                })
            }
            if (itemType == ItemType.EXECUTE_ITEM) {
                // Both checks test the same value, so at most one prompt appears, and any itemType
                // other than these two leaves the dialog body empty.
                Text(buildAnnotatedString {
                    append(stringResource(ResourceIds.executePrompt))
                    append(boldText)
                    append("?")
                })
            }
        },
        button1Text = stringResource(ResourceIds.confirm),
        button1Action = {
            onEvent(FactoryMenuIntent.SendCommandWithWarningDialog)
            onDismiss(false)
        },
        button3Text = stringResource(ResourceIds.cancel),
        button3Action = {
            onDismiss(false)
        },
    )
}
