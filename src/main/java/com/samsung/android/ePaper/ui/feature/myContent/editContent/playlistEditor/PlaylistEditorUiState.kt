package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

import O6.a_2
import O6.c_2
import O6.e_2
import com.samsung.base.common.Event
import app.content.model.ContentInfo
import snackbar.message.SnackbarMessage

data class PlaylistEditorUiState(
    val isLoading: Boolean = false,
    val currentIndex: Int = 0,
    val contentInfo: ContentInfo = ContentInfo.empty,
    val showRenameDialog: Boolean = false,
    val showConfirmDialog: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val deletedChildContentIds: e_2<String> = a_2.g(),
    val childContentInfos: c_2<ContentInfo> = a_2.c(),
    val isModified: Boolean = false,
    val isCreateMode: Boolean = false,
    val snackbarMessage: SnackbarMessage? = null,
) : Event {
    /**
     * Computed once per instance from childContentInfos, and copy() builds a new instance, so it
     * stays in step. It is excluded from equals, hashCode and copy.
     */
    val hasMultipleChildren: Boolean = childContentInfos.size > 1
}
