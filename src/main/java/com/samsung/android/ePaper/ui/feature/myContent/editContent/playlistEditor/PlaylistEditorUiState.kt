/*
 * Immutable state for the playlist editor screen, and it implements Event. It covers loading and
 * dialog flags, the playlist's ContentInfo, its ordered children, ids marked for deletion, edit
 * and create-mode flags, and an optional snackbar message. Updates produce new instances via copy,
 * which toPlaylistChangedData later reads.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import com.samsung.base.common.Event
import app.content.model.ContentInfo
import playlist.content.PlaylistChildContentInfo
import snackbar.message.SnackbarMessage

data class PlaylistEditorUiState(
    val isLoading: Boolean = false,
    val currentIndex: Int = 0,
    val contentInfo: ContentInfo = ContentInfo.createDefault(),
    val isShowRenameDialog: Boolean = false,
    val isShowConfirmDialog: Boolean = false,
    val isShowDeleteDialog: Boolean = false,
    val deletedChildContentIds: ImmutableSet<String> = persistentSetOf(),
    val childContentInfos: ImmutableList<PlaylistChildContentInfo> = persistentListOf(),
    val isModify: Boolean = false,
    val isCreateMode: Boolean = false,
    val snackbarMessage: SnackbarMessage? = null,
) : Event {
    /**
     * This is set once in the body rather than the constructor, so equals, hashCode and toString
     * ignore it, while copy recomputes it. Two children give true; zero or one give false.
     */
    val hasMultipleChildren: Boolean = childContentInfos.size > 1
}
