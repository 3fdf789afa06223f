/*
 * Shows a delete confirmation dialog above a row of five action buttons (favorite, edit, post,
 * delete, preview). Each tap becomes a ContentDetailBarIntent that goes to the single onClick
 * callback. The caller owns all state: isFavorite picks the favorite icon and showDeleteDialog
 * decides whether the dialog shows. The bar only reports intents and keeps nothing of its own.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.device.component.DeviceActionButton
import drawables.DrawableIds
import strings.StringIds
import theme.AppTheme

@Composable
fun ContentDetailActionBar(
    modifier: Modifier = Modifier,
    isFavorite: Boolean = false,
    showDeleteDialog: Boolean = false,
    onClick: (ContentDetailBarIntent) -> Unit,
) {
    // The dialog's visibility comes only from showDeleteDialog, so the caller must react to the
    // hide intent. On confirm, the hide intent is sent before the delete intent, so the dialog is
    // dismissed first and then deletion is requested.
    DeleteContentDialog(
        visible = showDeleteDialog,
        onCancel = { onClick(ContentDetailBarIntent.HideDeleteContentDialogIntent.INSTANCE) },
        onDelete = {
            onClick(ContentDetailBarIntent.HideDeleteContentDialogIntent.INSTANCE)
            onClick(ContentDetailBarIntent.DeleteContentBarIntent.INSTANCE)
        })
    Row(
        modifier = modifier
            .background(AppTheme.colors.background),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every button gets weight(1f), so the five buttons share the row width equally after the
        // four 10dp gaps.
        DeviceActionButton(
            modifier = Modifier.weight(1f),
            text = stringResource(StringIds.favorite),
            iconRes = if (isFavorite) {
                DrawableIds.icFavoriteSelected
            } else {
                DrawableIds.icFavorite
            },
            onClick = { onClick(ContentDetailBarIntent.FavoriteContentBarIntent.INSTANCE) }
        )
        DeviceActionButton(
            modifier = Modifier.weight(1f),
            text = stringResource(StringIds.edit),
            iconRes = DrawableIds.icEdit,
            onClick = { onClick(ContentDetailBarIntent.EditContentBarIntent.INSTANCE) },
        )
        DeviceActionButton(
            modifier = Modifier.weight(1f),
            text = stringResource(StringIds.post),
            iconRes = DrawableIds.icPost,
            onClick = { onClick(ContentDetailBarIntent.PostContentBarIntent.INSTANCE) },
        )
        // This button only asks for the confirmation dialog. DeleteContentBarIntent is sent only
        // when the user confirms in DeleteContentDialog.
        DeviceActionButton(
            modifier = Modifier.weight(1f),
            text = stringResource(StringIds.delete),
            iconRes = DrawableIds.icDelete,
            onClick = { onClick(ContentDetailBarIntent.ShowDeleteContentBarIntent.INSTANCE) },
        )
        DeviceActionButton(
            modifier = Modifier.weight(1f),
            text = stringResource(StringIds.preview),
            iconRes = DrawableIds.icPreview,
            onClick = { onClick(ContentDetailBarIntent.PreviewContentBarIntent.INSTANCE) },
        )
    }
}
