package com.samsung.core_ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.ui2.OneUiVerticalDivider
import com.samsung.core_ui.dialog.OneUiButton
import com.samsung.core_ui.dialog.OneUiButton as OneUiTextButton
import theme.OneUiTheme

/**
 * OneUI dialog whose buttons are laid out in a single row.
 * The extra, cancel and confirm buttons are shown from start to end,
 * separated by short vertical dividers.
 */
@Composable
fun OneUiAlertDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    cancelable: Boolean,
    padding: PaddingValues = DialogDefaults.ContentPadding,
    titleContent: (@Composable () -> Unit)? = null,
    messageContent: (@Composable () -> Unit)? = null,
    confirmContent: (@Composable RowScope.() -> Unit)? = null,
    cancelContent: (@Composable RowScope.() -> Unit)? = null,
    extraContent: (@Composable RowScope.() -> Unit)? = null
) {
    // buttonContent is always a non-null lambda here, so the spacer above the buttons is always
    // added, even when all three button slots are null.
    OneUiAlertDialog(
        modifier = modifier,
        cancelable = cancelable,
        onDismissRequest = onDismissRequest,
        padding = padding,
        titleContent = titleContent,
        messageContent = messageContent,
        buttonContent = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each slot runs with the Row's scope as receiver, so the button lambdas can use
                // weight().
                extraContent?.invoke(this)
                // Draws a divider after the extra button only when a cancel or confirm button
                // follows it, so the row never starts or ends with a divider. With extra and
                // confirm but no cancel, this is the only divider.
                if (extraContent != null && cancelContent != null || extraContent != null && confirmContent != null) {
                    OneUiVerticalDivider(Modifier.height(16.dp))
                }
                cancelContent?.invoke(this)
                // Separates cancel from confirm only when both are present. With extra and cancel
                // only, the divider above already covers it, and nothing is drawn after cancel.
                if (cancelContent != null && confirmContent != null) {
                    OneUiVerticalDivider(Modifier.height(16.dp))
                }
                // Order in the row is always extra, cancel, confirm, whatever order the callers
                // build the slots in.
                confirmContent?.invoke(this)
            }
        }
    )
}

/**
 * OneUI dialog with custom content slots.
 * Title, message and button area are stacked in a column inside the base dialog.
 */
@Composable
fun OneUiAlertDialog(
    modifier: Modifier = Modifier,
    cancelable: Boolean,
    onDismissRequest: () -> Unit,
    padding: PaddingValues = DialogDefaults.ContentPadding,
    titleContent: (@Composable () -> Unit)? = null,
    messageContent: (@Composable () -> Unit)? = null,
    buttonContent: (@Composable () -> Unit)? = null
) {
    BaseDialog(
        modifier = modifier,
        visible = true,
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable, usePlatformDefaultWidth = false),
        onDismissRequest = onDismissRequest,
        contentPadding = padding
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title slot inherits dialogTitle, so a plain Text inside it gets the title style
            // without setting one.
            ProvideTextStyle(OneUiTheme.typography.dialogTitle) {
                titleContent?.invoke()
            }
            // The gap only goes between two present blocks. A title alone or a message alone gets
            // no trailing gap.
            if (titleContent != null && messageContent != null) {
                Spacer(modifier = Modifier.height(DialogSpacing.BetweenTitleAndText))
            }
            ProvideTextStyle(OneUiTheme.typography.dialogBody) {
                messageContent?.invoke()
            }
            // Keeps the AboveButtons gap from showing under the message when there is no button
            // area.
            if (buttonContent != null) {
                Spacer(modifier = Modifier.height(DialogSpacing.AboveButtons))
            }
            buttonContent?.invoke()
        }
    }
}

/**
 * OneUI dialog with custom title/message content and text buttons.
 * A button is only shown when its text is given.
 *
 * @param confirmText Text for confirm button
 * @param onConfirm Action for confirm button
 * @param cancelText Text for cancel button
 * @param onCancel Action for cancel button
 * @param extraText Text for extra button
 * @param extraAction Action for extra button
 */
@Composable
fun OneUiAlertDialog(
    modifier: Modifier = Modifier,
    cancelable: Boolean,
    onDismissRequest: () -> Unit,
    padding: PaddingValues = DialogDefaults.ContentPadding,
    titleContent: (@Composable () -> Unit)? = null,
    messageContent: (@Composable () -> Unit)? = null,
    confirmText: String? = null,
    onConfirm: (() -> Unit)? = null,
    cancelText: String? = null,
    onCancel: (() -> Unit)? = null,
    extraText: String? = null,
    extraAction: (() -> Unit)? = null
) {
    // Map text slots to weighted text buttons
    val confirmContent: (@Composable RowScope.() -> Unit)? = confirmText?.let { text ->
        {
            // weight(1f) splits the row width left after the fixed-width dividers equally. For
            // example, two buttons each take half of that remainder.
            OneUiTextButton(
                modifier = Modifier.weight(1f),
                onClick = onConfirm,
                text = text
            )
        }
    }

    // Declared after confirm but still placed first in the row by the row layout.
    val extraContent: (@Composable RowScope.() -> Unit)? = extraText?.let { text ->
        {
            OneUiTextButton(
                modifier = Modifier.weight(1f),
                onClick = extraAction,
                text = text
            )
        }
    }

    val cancelContent: (@Composable RowScope.() -> Unit)? = cancelText?.let { text ->
        {
            OneUiTextButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                text = text
            )
        }
    }

    // Delegate to row-of-buttons layout
    OneUiAlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        cancelable = cancelable,
        padding = padding,
        titleContent = titleContent,
        messageContent = messageContent,
        confirmContent = confirmContent,
        cancelContent = cancelContent,
        extraContent = extraContent
    )
}

/**
 * OneUI dialog with text title, text message and text buttons.
 * A button is only shown when its text is given.
 *
 * @param confirmText Text for confirm button
 * @param onConfirm Action for confirm button
 * @param cancelText Text for cancel button
 * @param onCancel Action for cancel button
 * @param extraText Text for extra button
 * @param extraAction Action for extra button
 */
@Composable
fun OneUiAlertDialog(
    modifier: Modifier = Modifier,
    cancelable: Boolean,
    onDismissRequest: () -> Unit,
    padding: PaddingValues = DialogDefaults.ContentPadding,
    title: String? = null,
    message: String? = null,
    confirmText: String? = null,
    onConfirm: (() -> Unit)? = null,
    cancelText: String? = null,
    onCancel: (() -> Unit)? = null,
    extraText: String? = null,
    extraAction: (() -> Unit)? = null
) {
    // Buttons get the compact form only when all three are shown
    val allButtonsShown = listOfNotNull(confirmText, cancelText, extraText).size == 3

    // Button labels are single-line and ellipsized
    val confirmContent: (@Composable RowScope.() -> Unit)? = confirmText?.let { text ->
        {
            // The callback is wrapped, so a null onConfirm still gives a button that does nothing
            // when clicked. The compact form applies only when confirm, cancel and extra texts are
            // all non-null.
            OneUiButton(
                modifier = Modifier.weight(1f),
                onClick = { onConfirm?.invoke() },
                content = {
                    Text(
                        text = text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                isCompact = allButtonsShown
            )
        }
    }

    // Same single-line, ellipsized label and shared compact flag as the confirm button, so all
    // shown buttons match.
    val cancelContent: (@Composable RowScope.() -> Unit)? = cancelText?.let { text ->
        {
            OneUiButton(
                modifier = Modifier.weight(1f),
                onClick = { onCancel?.invoke() },
                content = {
                    Text(
                        text = text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                isCompact = allButtonsShown
            )
        }
    }

    val extraContent: (@Composable RowScope.() -> Unit)? = extraText?.let { text ->
        {
            OneUiButton(
                modifier = Modifier.weight(1f),
                onClick = { extraAction?.invoke() },
                content = {
                    Text(
                        text = text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                isCompact = allButtonsShown
            )
        }
    }

    // Delegate to row-of-buttons layout
    OneUiAlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        cancelable = cancelable,
        padding = padding,
        titleContent = if (title != null) {
            {
                // titleContent and messageContent are null when their text is null, so the
                // title-to-message spacer is added only when both are given. The text
                // picks up the style provided by the column layout.
                Text(title)
            }
        } else null,
        messageContent = if (message != null) {
            {
                Text(message)
            }
        } else null,
        confirmContent = confirmContent,
        cancelContent = cancelContent,
        extraContent = extraContent
    )
}
