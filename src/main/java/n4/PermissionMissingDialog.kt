/*
 * Shows a two-button alert dialog with a message and, below it, one icon-and-label row per
 * requested permission, taking the icon and label from each permission's group. Both button texts
 * come from string resources; the first button calls onConfirm, the second onCancel, and onDismiss
 * goes to the dialog's own dismiss handling. Whether anything shows is decided by the caller
 * through visible.
 */
package n4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import com.samsung.android.ePaper.util.extension.getPermissionGroup
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons

@Composable
fun PermissionMissingDialog(
    visible: Boolean = false,
    onDismiss: () -> Unit = { },
    message: String = "To use this feature, allow the following permissions in settings:",
    permissions: List<String> = emptyList(),
    onConfirm: () -> Unit = { },
    onCancel: () -> Unit = { }
) {
    val context = LocalContext.current
    val oneButton = stringResource(ResourceIds.dialogOneButtonText)
    val twoButton = stringResource(ResourceIds.dialogTwoButtonText)

    val content = @Composable {
        Text(message)
        // The gap appears only when at least one row follows, so an empty list shows just the
        // message.
        if (permissions.isNotEmpty()) {
            Spacer(modifier = Modifier.height(20.dp))
        }
        for (permission in permissions) {
            // Each permission is looked up on its own, so two permissions from the same group give
            // two identical rows.
            val permissionGroup = context.getPermissionGroup(permission)
            val icon = permissionGroup.icon
            val label = permissionGroup.loadLabel(context.packageManager).toString()
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The group's icon is used as a drawable resource id for painterResource; the
                // content description is empty.
                Icon(painterResource(icon), "")
                Spacer(modifier = Modifier.width(16.dp))
                Text(label)
            }
        }
    }

    OneUiAlertDialogWithTextButtons(
        onDismiss = onDismiss,
        visible = visible,
        oneButtonText = oneButton,
        onOneButtonClick = onConfirm,
        twoButtonText = twoButton,
        content = content,
        onTwoButtonClick = onCancel
    )
}
