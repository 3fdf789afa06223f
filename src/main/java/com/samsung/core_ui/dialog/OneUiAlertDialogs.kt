package com.samsung.core_ui.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * An alert dialog with a title slot, a content slot and up to two text buttons. The screens pass
 * the same things under several names: the first one given of each group is used. Nothing is
 * shown while [visible] (or one of its other names) is false.
 */
@Composable
fun OneUiAlertDialogWithTextButtons(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    alertDialogVisibility: Boolean? = null,
    isShow: Boolean? = null,
    isVisibleDialog: Boolean? = null,
    show: Boolean? = null,
    onDismissRequest: () -> Unit = {},
    onOutSideClicked: (() -> Unit)? = null,
    cancelable: Boolean = true,
    title: (@Composable () -> Unit)? = null,
    customTitle: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    customContent: (@Composable () -> Unit)? = null,
    text: String? = null,
    message: String? = null,
    confirmText: String? = null,
    confirmButtonText: String? = null,
    confirmButton: String? = null,
    positiveButton: String? = null,
    positiveButtonTitle: String? = null,
    button1Text: String? = null,
    oneButtonText: String? = null,
    onConfirm: (() -> Unit)? = null,
    onConfirmButtonClicked: (() -> Unit)? = null,
    onConfirmButtonClick: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
    button1Action: (() -> Unit)? = null,
    onOneButtonClick: (() -> Unit)? = null,
    onSaveClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    dismissText: String? = null,
    dismissButtonText: String? = null,
    dismissButton: String? = null,
    cancelText: String? = null,
    cancelButtonText: String? = null,
    negativeButton: String? = null,
    negativeButtonTitle: String? = null,
    button3Text: String? = null,
    twoButtonText: String? = null,
    onDismiss: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismissButtonClicked: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
    button3Action: (() -> Unit)? = null,
    onTwoButtonClick: (() -> Unit)? = null,
) {
    if (!(alertDialogVisibility ?: isShow ?: isVisibleDialog ?: show ?: visible)) return
    val body = content ?: customContent ?: (text ?: message)?.let { { Text(it) } }
    OneUiAlertDialog(
        modifier = modifier,
        cancelable = cancelable,
        onDismissRequest = onOutSideClicked ?: onDismissRequest,
        titleContent = title ?: customTitle,
        messageContent = body,
        confirmText = confirmText ?: confirmButtonText ?: confirmButton ?: positiveButton ?: positiveButtonTitle
            ?: button1Text ?: oneButtonText,
        onConfirm = onConfirm ?: onConfirmButtonClicked ?: onConfirmButtonClick ?: onPositiveClick ?: button1Action
            ?: onOneButtonClick ?: onSaveClick ?: onClick,
        cancelText = dismissText ?: dismissButtonText ?: dismissButton ?: cancelText ?: cancelButtonText
            ?: negativeButton ?: negativeButtonTitle ?: button3Text ?: twoButtonText,
        onCancel = onDismiss ?: onCancel ?: onDismissButtonClicked ?: onNegativeClick ?: button3Action ?: onTwoButtonClick,
    )
}

/**
 * An alert dialog with a text title, a text message and up to three text buttons (negative,
 * neutral, positive). Button labels come as text or as string resource ids ([leftButtonTextId],
 * [rightButtonTextId]); the first one given of each group is used.
 */
@Composable
fun OneUiAlertDialogWithTitleAndButtons(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    isOneUiAlertDialogShowing: Boolean? = null,
    show: Boolean? = null,
    onDismissRequest: () -> Unit = {},
    dismissHandler: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    cancelable: Boolean = true,
    title: String? = null,
    headerText: String? = null,
    message: String? = null,
    bodyText: String? = null,
    body: String? = null,
    positiveButtonLabel: String? = null,
    positiveButtonText: String? = null,
    confirmText: String? = null,
    @StringRes rightButtonTextId: Int? = null,
    onPositiveButtonClick: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onRightButtonClick: (() -> Unit)? = null,
    negativeButtonLabel: String? = null,
    negativeButtonText: String? = null,
    dismissButtonText: String? = null,
    @StringRes leftButtonTextId: Int? = null,
    onNegativeButtonClick: (() -> Unit)? = null,
    onDismissButtonClick: (() -> Unit)? = null,
    onLeftButtonClick: (() -> Unit)? = null,
    neutralButtonLabel: String? = null,
    neutralButtonName: String? = null,
    neutralButtonText: String? = null,
    onNeutralButtonClick: (() -> Unit)? = null,
    neutralButtonClickAction: (() -> Unit)? = null,
) {
    if (!(isOneUiAlertDialogShowing ?: show ?: visible)) return
    OneUiAlertDialog(
        modifier = modifier,
        cancelable = cancelable,
        onDismissRequest = dismissHandler ?: onDismiss ?: onDismissRequest,
        title = title ?: headerText,
        message = message ?: bodyText ?: body,
        confirmText = positiveButtonLabel ?: positiveButtonText ?: confirmText ?: rightButtonTextId?.let { stringResource(it) },
        onConfirm = onPositiveButtonClick ?: onConfirm ?: onRightButtonClick,
        cancelText = negativeButtonLabel ?: negativeButtonText ?: dismissButtonText ?: leftButtonTextId?.let { stringResource(it) },
        onCancel = onNegativeButtonClick ?: onDismissButtonClick ?: onLeftButtonClick,
        extraText = neutralButtonLabel ?: neutralButtonName ?: neutralButtonText,
        extraAction = onNeutralButtonClick ?: neutralButtonClickAction,
    )
}

/**
 * An alert dialog whose title, body and buttons are slots the caller fills; the button slots run
 * in the button row. The first one given of each group of names is used.
 */
@Composable
fun OneUiAlertDialogWithScopedSlots(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    show: Boolean? = null,
    isDialogOpen: Boolean? = null,
    onDismissRequest: () -> Unit = {},
    onDismiss: (() -> Unit)? = null,
    cancelable: Boolean = true,
    padding: PaddingValues = DialogDefaults.ContentPadding,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    summary: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    customContent: (@Composable () -> Unit)? = null,
    positiveButton: (@Composable RowScope.() -> Unit)? = null,
    confirmButton: (@Composable RowScope.() -> Unit)? = null,
    negativeButton: (@Composable RowScope.() -> Unit)? = null,
    dismissButton: (@Composable RowScope.() -> Unit)? = null,
    cancelButton: (@Composable RowScope.() -> Unit)? = null,
) {
    if (!(show ?: isDialogOpen ?: visible)) return
    val slots = listOfNotNull(text, summary, content, customContent)
    OneUiAlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss ?: onDismissRequest,
        cancelable = cancelable,
        padding = padding,
        titleContent = title,
        messageContent = if (slots.isEmpty()) null else {
            { Column(verticalArrangement = Arrangement.Top) { slots.forEach { it() } } }
        },
        confirmContent = positiveButton ?: confirmButton,
        cancelContent = negativeButton ?: dismissButton ?: cancelButton,
    )
}

/** A dialog holding only [content]; [dismissible] lets back and outside taps close it. */
@Composable
fun AppDialog(
    modifier: Modifier = Modifier,
    dismissible: Boolean = true,
    onDismiss: () -> Unit = {},
    contentPaddingValues: PaddingValues = DialogDefaults.ContentPadding,
    content: @Composable () -> Unit,
) {
    OneUiAlertDialog(
        modifier = modifier,
        cancelable = dismissible,
        onDismissRequest = onDismiss,
        padding = contentPaddingValues,
        messageContent = content,
        buttonContent = null,
    )
}
