/*
 * Runs the playlist editor screen: it holds a playlist's name, interval and ordered child contents
 * in UI state, lets the user reorder, add, remove and rename them, and saves or deletes through
 * ContentRepository. The navigation route gives either a playlist id, which starts edit mode and
 * loads the stored playlist, or a list of selected contents, which starts create mode and fetches
 * each one. originalData holds the loaded baseline, and each edit compares the state against it to
 * set isModify. User actions come in through processIntent, and outcomes that leave the screen go
 * out as effects such as NavigateBack, ShowMessage and SaveCompleted.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation.PlaylistEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.ext.emptyText
import app.content.model.ContentInfo
import app.content.model.PlaylistChildContentRef
import app.content.model.PlaylistContent
import repository.ContentRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import logging.AppLogger
import app.playlist.PlaylistCrossRef
import app.request.Request
import playlist.content.PlaylistChildContentInfo
import playlist.content.toChild
import app.resources.ResourceIds
import result.UiState
import snackbar.message.SnackbarMessage
import snackbar.message.UserMessage
import java.util.SortedMap
import kotlin.reflect.typeOf

/**
 * Repository calls run on ioDispatcher. Rebuilding the child list from stored refs in edit mode
 * runs on defaultDispatcher.
 */
internal class PlaylistEditorViewModel(
    private val repository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PlaylistEditorUiState, Marker, PlaylistEditorEffect>() {

    /**
     * The typeMap is needed because List<SelectedContent>? is not a built-in navigation type. The
     * map is keyed by the KType, so the route's selectedContents property is decoded through the
     * custom NavType below.
     */
    private val route: PlaylistEditorRoute = savedStateHandle.toRoute<PlaylistEditorRoute>(
        typeMap = typeOf<List<SelectedContent>?>().let { type ->
            val markedNullable = type.isMarkedNullable
            // Navigation argument type that carries the selected contents as URI-encoded JSON
            mapOf(type to object : NavType<List<SelectedContent>?>(markedNullable) {
                // A missing key gives null rather than an error, because getString returns null
                // and the let is skipped.
                override fun get(bundle: Bundle, key: String): List<SelectedContent>? =
                    bundle.getString(key)?.let { parseValue(it) }

                // This reverses serializeAsValue: it URI-decodes first, then parses JSON. The
                // nullable serializer turns the JSON literal null into a null list.
                override fun parseValue(value: String): List<SelectedContent>? =
                    Json.decodeFromString(ListSerializer(SelectedContent.serializer()).nullable, Uri.decode(value))

                override fun put(bundle: Bundle, key: String, value: List<SelectedContent>?) {
                    bundle.putString(key, serializeAsValue(value))
                }

                // The JSON is URI-encoded so it can sit inside a route string. A null list is
                // written as the JSON literal null.
                override fun serializeAsValue(value: List<SelectedContent>?): String =
                    Uri.encode(Json.encodeToString(ListSerializer(SelectedContent.serializer()).nullable, value))

                // Two instances are equal when they are the same anonymous class with the same
                // nullability. Reference identity alone would not match them.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NavType<*>) return false
                    if (other.javaClass != javaClass) return false
                    return markedNullable == other.isNullableAllowed
                }
            })
        }
    )
    /**
     * An empty string stands for "no playlist id", which initMode treats as create mode.
     */
    private val playlistIdFlow: MutableStateFlow<String> = MutableStateFlow(route.playlistId.orEmpty())
    private val selectedContentsFlow: MutableStateFlow<List<SelectedContent>> = MutableStateFlow(route.selectedContents.orEmpty())
    /**
     * This is the baseline for change detection. Only the init paths write it, through
     * updateOriginalData, so user edits never move it.
     */
    private var originalData: PlaylistChangedData = PlaylistChangedData()

    init {
        // collectLatest cancels a running initMode if either flow emits again. The fetches that
        // initCreateMode and initEditMode launch run in viewModelScope, so that cancellation does
        // not stop them.
        viewModelScope.launch(ioDispatcher) {
            combine(playlistIdFlow, selectedContentsFlow) { contentId, selectedContents ->
                AppLogger.d("SelectedContents: $selectedContents")
                contentId to selectedContents
            }.collectLatest { (contentId, selectedContents) ->
                initMode(contentId, selectedContents)
            }
        }
    }

    /**
     * The default ContentInfo becomes an empty playlist here, so playlistContent is non-null
     * before anything loads.
     */
    override fun createInitialState() = PlaylistEditorUiState(
        contentInfo = ContentInfo.createDefault()
            .copy(
                contentType = ContentType.PlaylistContent,
                playlistContent = PlaylistContent.create()
            )
    )

    /**
     * The name comes from the existing playlist count: with 3 stored playlists the title is
     * "Playlist 4". isModify starts true, so a new playlist counts as unsaved even before any
     * edit.
     */
    private suspend fun initCreateMode(selectedContents: List<SelectedContent>) {
        AppLogger.d("initCreateMode: $selectedContents")
        val contentCount = repository.getContentCount(ContentType.PlaylistContent)
        val title = "Playlist ${contentCount + 1}"
        updateOriginalData { copy(playlistName = title) }
        updateState {
            copy(
                contentInfo = contentInfo.copy(contentName = title),
                isModify = true,
                isCreateMode = true
            )
        }


        // This is launched rather than awaited, so initCreateMode returns once the title is set
        // and the children fill in afterwards.
        viewModelScope.launch(ioDispatcher) {
            var list = persistentListOf<PlaylistChildContentInfo>()
            // A single-thread view of ioDispatcher makes the child coroutines take turns. Each
            // read, append and state update of `list` then runs without another coroutine
            // interleaving. Fetches can still finish in any order, so each append is sorted by
            // `index` (the selection position): RemoveChild and moveChild take list positions as
            // indices. Failed fetches are skipped, which can leave gaps in the indices.
            val dispatcher = ioDispatcher.limitedParallelism(1)
            // Each selection keeps its position as index. With selections A, B, C, if C returns
            // first the list is [C(2)]; after A it is [A(0), C(2)]; if B's fetch fails, the list
            // stays like that.
            selectedContents.forEachIndexed { itemIndex, selectedContent ->
                launch(dispatcher) {
                    val result = repository.getContentInfoDetail(selectedContent.id, selectedContent.contentType)
                    if (result is UiState.SuccessState) {
                        list = list.add(
                            PlaylistChildContentInfo(
                                contentInfoId = result.data.id,
                                index = itemIndex,
                                image = result.data.displayName,
                                contentName = result.data.contentName,
                                contentType = result.data.contentType
                            )
                        ).sortedBy { it.index }.toPersistentList()

                        // Update state and original data with the list built so far
                        val newState = updateState { copy(childContentInfos = list) }
                        // The baseline follows each partial list, so progressive loading never
                        // counts as a modification.
                        updateOriginalData { copy(childContentInfos = newState.childContentInfos) }
                    }
                }
            }
        }
    }

    /**
     * A null or empty id selects create mode. Any other id loads the stored playlist.
     */
    private suspend fun initMode(contentId: String?, selectedContents: List<SelectedContent>) {
        if (contentId.isNullOrEmpty()) {
            initCreateMode(selectedContents)
        } else {
            initEditMode(contentId)
        }
    }

    private fun initEditMode(contentId: String) {
        viewModelScope.launch(ioDispatcher) {
            when (val result = repository.getContentInfoDetail(contentInfoId = contentId, contentType = ContentType.PlaylistContent)) {
                is UiState.SuccessState -> {
                    val contentInfo = result.data
                    // The state copy drops the stored child lists. The screen works from
                    // childContentInfos instead, and saveContent rebuilds childContentRefs from
                    // them.
                    val playlistContent = contentInfo.playlistContent?.copy(childContents = persistentListOf(), childContentRefs = persistentListOf())
                    updateState {
                        copy(isLoading = false, contentInfo = contentInfo.copy(playlistContent = playlistContent), isCreateMode = false)
                    }
                    // The baseline takes the stored name and interval, so an unchanged playlist
                    // compares equal.
                    updateOriginalData {
                        copy(
                            playlistName = contentInfo.contentName,
                            interval = contentInfo.playlistContent!!.interval
                        )
                    }
                    // Call generate list
                    withContext(defaultDispatcher) {
                        // This uses the unmodified playlistContent from the repository result, not
                        // the copy with cleared lists, so the refs and children are still present.
                        contentInfo.playlistContent?.let {
                            generatePlaylistChildContentInfos(it.childContents, it.sortedChildRefs())
                        }
                    }
                }

                else -> {
                    // On any non-success result only the loading flag drops, and the default
                    // playlist stays in state.
                    updateState { copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Builds the playlist to store from the current state, then reports the repository result
     * through onResult. The callback runs on the ioDispatcher coroutine.
     */
    private fun saveContent(onResult: (UiState<Boolean>) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val currentState = stateFlowView.value
            val currentContentInfo = currentState.contentInfo
            val newPlaylistContent = currentContentInfo.playlistContent?.let {
                val list = currentState.childContentInfos
                // Child refs are rebuilt in list order from childContentInfos, so the current
                // on-screen order is what gets stored.
                val childRefs = list.map {
                    it.toChild()
                }.toImmutableList()
                // The preview is the first child's image. An empty child list gives empty text.
                val preView = list.firstOrNull()?.image ?: String.emptyText()
                it.copy(imagePreview = preView, childContentRefs = childRefs)
            }
            val newContentInfo = currentContentInfo.copy(playlistContent = newPlaylistContent)

            // Create mode inserts a new content. Edit mode updates it and passes one
            // PlaylistCrossRef per removed child id, paired with the playlist id and two fixed
            // arguments.
            val result = if (stateFlowView.value.isCreateMode) {
                AppLogger.d("update contentInfo: $newContentInfo")
                repository.addContent(newContentInfo)
            } else {
                AppLogger.d("update contentInfo: $newContentInfo")
                AppLogger.d("deletedChildContentIds: ${currentState.deletedChildContentIds}")
                repository.updatePlaylistContentDetail(newContentInfo, currentState.deletedChildContentIds.map { PlaylistCrossRef(it, newPlaylistContent?.id.orEmpty(), "", -1) })
            }

            AppLogger.d("Save result: $result")
            onResult(result)
        }
    }

    /**
     * Swaps two entries and their index fields. With [A0, B1, C2], moving 0 to 2 gives [C0, B1,
     * A2] and currentIndex 2. Both positions must be in range, or list indexing throws.
     */
    private fun moveChild(from: Int, to: Int) {
        val currentState = stateFlowView.value
        val fromChildA = currentState.childContentInfos[from]
        val fromChildB = currentState.childContentInfos[to]
        val toChildA = fromChildB.copy(index = from)
        val toChildB = fromChildA.copy(index = to)
        val contents = currentState.childContentInfos.toMutableList()
        contents[from] = toChildA
        contents[to] = toChildB
        val newState = updateState { copy(currentIndex = to, childContentInfos = contents.toPersistentList()) }
        checkPlaylistModify(newState)
    }

    /**
     * Applies a reducer to the baseline, in the same style as updateState.
     */
    private fun updateOriginalData(reduce: PlaylistChangedData.() -> PlaylistChangedData) {
        originalData = originalData.reduce()
    }

    /**
     * isModify is recomputed from scratch, so undoing an edit, such as renaming back, returns it
     * to false.
     */
    private fun checkPlaylistModify(checkData: PlaylistEditorUiState) {
        val isModify = originalData != checkData.toPlaylistChangedData()
        AppLogger.d("checkPlaylistModify: $isModify")
        updateState { copy(isModify = isModify) }
    }

    /**
     * Generate list
     */
    private fun generatePlaylistChildContentInfos(childContents: ImmutableList<ContentInfo>, sortedChildContentRefs: SortedMap<Int, PlaylistChildContentRef>) {
        AppLogger.d("generatePlaylistChildContentInfos childContents: ${childContents.size}")
        AppLogger.d("generatePlaylistChildContentInfos childContentRefs: ${sortedChildContentRefs.size}")
        // Refs are walked in ascending key order, and each is matched to its ContentInfo by
        // contentInfoId. A ref is dropped when no content matches or its displayName is empty. The
        // index is the map key, so refs 0, 1, 2 with 1 missing give indices 0 and 2.
        val list = sortedChildContentRefs.mapNotNull { sortedChildContentRef ->
            val referenceChild = sortedChildContentRef.value
            val child = childContents.find { it.id == referenceChild.contentInfoId }
            child?.displayName?.takeIf { it.isNotEmpty() }?.let {
                PlaylistChildContentInfo(
                    id = referenceChild.id,
                    contentInfoId = referenceChild.contentInfoId,
                    index = sortedChildContentRef.key,
                    image = it,
                    contentName = child.contentName,
                    contentType = child.contentType
                )
            }
        }.toPersistentList()

        // State and baseline get the same list, so a freshly loaded playlist is not marked
        // modified.
        updateState { copy(childContentInfos = list) }
        updateOriginalData { copy(childContentInfos = list) }
    }

    /**
     * New indices continue from the size taken before launching: with 3 children, adding 2 gives
     * indices 3 and 4. The fetches run one after another in selection order. A failed fetch is
     * skipped, but its index number is still used up.
     */
    private fun processNewContentsAndAdd(selectedContents: List<SelectedContent>) {
        val currentState = stateFlowView.value
        val currentSize = currentState.childContentInfos.size
        viewModelScope.launch(Dispatchers.Default) {
            val newSelectedContents = mutableListOf<PlaylistChildContentInfo>()
            selectedContents.forEachIndexed { index, selectedContent ->
                val content = getContentDetail(selectedContent.id, selectedContent.contentType)
                val playlistChildContentInfo = content?.let {
                    PlaylistChildContentInfo(
                        contentInfoId = it.id, // ContentInfo id not playlistChild content id
                        index = currentSize + index,
                        image = it.displayName,
                        contentName = it.contentName,
                        contentType = it.contentType
                    )
                }
                playlistChildContentInfo?.let { newSelectedContents.add(it) }
            }

            // All new children are appended in one state update. isModify is set directly rather
            // than through checkPlaylistModify.
            updateState {
                copy(
                    childContentInfos = childContentInfos.plus(newSelectedContents).toImmutableList(),
                    isModify = true
                )
            }
        }
    }

    /**
     * Returns null for any non-success result. A null content type is fetched as ImageContent.
     */
    private suspend fun getContentDetail(contentId: String, contentType: ContentType?): ContentInfo? {
        // Schedule and playlist contents are rejected with IllegalArgumentException before any
        // repository call.
        if (contentType == ContentType.ScheduleContent || contentType == ContentType.PlaylistContent) throw IllegalArgumentException("This fun is use to get only canvas and image content")
        return when (val result = repository.getContentInfoDetail(contentId, contentType ?: ContentType.ImageContent)) {
            is UiState.SuccessState -> result.data
            is UiState.ErrorState -> {
                AppLogger.e("getContentDetail: $contentId failed")
                null
            }

            is UiState.LoadingState -> null
            else -> null
        }
    }

    override fun processIntent(intent: Marker) {
        when (intent) {
            is PlaylistEditorIntent.ChangeName -> {
                AppLogger.i("Edit content name to: ${intent.name}")
                val newState = updateState {
                    copy(
                        contentInfo = contentInfo.copy(contentName = intent.name),
                        isShowRenameDialog = false
                    )
                }
                checkPlaylistModify(newState)
            }

            is PlaylistEditorIntent.Back -> {
                // isModify is cleared before leaving, so the screen does not treat the exit as
                // having unsaved changes.
                updateState { copy(isShowConfirmDialog = false, isModify = false) }
                setEffect(PlaylistEditorEffect.NavigateBack)
            }

            is PlaylistEditorIntent.Done -> {
                // An empty playlist is never saved. Only a message is shown and the confirm dialog
                // closes.
                if (stateFlowView.value.childContentInfos.isEmpty()) {
                    setEffect(PlaylistEditorEffect.ShowMessage(message = Request.CodeRequest(ResourceIds.emptyPlaylistMessage)))
                    updateState { copy(isShowConfirmDialog = false) }
                } else {
                    // The dialog and isModify are cleared before the asynchronous save starts.
                    // Navigation happens only on a successful result.
                    updateState { copy(isShowConfirmDialog = false, isModify = false) }
                    saveContent { result ->
                        if (result is UiState.SuccessState)
                            setEffect(PlaylistEditorEffect.NavigateBack)
                        else
                            setEffect(PlaylistEditorEffect.ShowMessage(message = Request.CodeRequest(ResourceIds.saveFailedMessage)))
                    }
                }
            }

            is PlaylistEditorIntent.SelectIndex -> {
                updateState { copy(currentIndex = intent.index) }
            }

            is PlaylistEditorIntent.IntervalClicked -> {
                val playlistContent = stateFlowView.value.contentInfo.playlistContent
                // The picker opens at the current interval, or 5 when there is no playlist
                // content.
                setEffect(PlaylistEditorEffect.ShowIntervalPicker(playlistContent?.interval ?: 5L))
            }

            is PlaylistEditorIntent.IntervalChanged -> {
                // The !! relies on playlistContent being present, which createInitialState sets
                // up.
                val newState = updateState {
                    copy(
                        contentInfo = contentInfo.copy(
                            playlistContent = contentInfo.playlistContent!!
                                .copy(interval = intent.interval)
                        )
                    )
                }
                checkPlaylistModify(newState)
            }

            is PlaylistEditorIntent.AddContents -> {
                processNewContentsAndAdd(intent.contents)
            }

            is PlaylistEditorIntent.RemoveChild -> {
                val currentState = stateFlowView.value
                // The last remaining child cannot be removed. In that case a snackbar message is
                // set instead.
                if (currentState.hasMultipleChildren) {
                    val contentInfos = currentState.childContentInfos.toMutableList()
                    // An out-of-range index only logs a warning and returns, leaving the state
                    // unchanged. The removed child's id is recorded so that saveContent can send
                    // it as a cross ref.
                    try {
                        val removedChild = contentInfos.removeAt(intent.index)
                        updateState {
                            copy(
                                deletedChildContentIds = deletedChildContentIds.toPersistentSet().add(removedChild.id)
                            )
                        }
                    } catch (e: Exception) {
                        AppLogger.w("Remove item too early")
                        return
                    }
                    // Later children shift down one place. Removing position 1 from [A0, B1, C2]
                    // gives [A0, C1].
                    for (i in intent.index until contentInfos.size) {
                        contentInfos[i] = contentInfos[i].let { it.copy(index = it.index - 1) }
                    }

                    // The selection is clamped to the shorter list. With 3 items and currentIndex
                    // 2, removing one clamps the selection to 1.
                    val newIndex = currentState.currentIndex.coerceIn(
                        0..maxOf(0, contentInfos.size - 1)
                    )
                    val newState = updateState { copy(currentIndex = newIndex, childContentInfos = contentInfos.toPersistentList()) }
                    checkPlaylistModify(newState)
                } else
                    updateState {
                        copy(
                            snackbarMessage = SnackbarMessage.create(userMessage = UserMessage.formatted(ResourceIds.removeLastItemMessage))
                        )
                    }
            }

            is PlaylistEditorIntent.MoveChild -> {
                moveChild(intent.from, intent.to)
            }

            is PlaylistEditorIntent.ShowRenameDialog -> {
                updateState { copy(isShowRenameDialog = intent.show) }
            }

            is PlaylistEditorIntent.ShowConfirmDialog -> {
                updateState { copy(isShowConfirmDialog = intent.show) }
            }

            is PlaylistEditorIntent.Save -> saveContent { result ->
                if (result is UiState.SuccessState)
                    // Save keeps the screen open and reports SaveCompleted, unlike Done, which
                    // navigates back.
                    setEffect(PlaylistEditorEffect.SaveCompleted)
                else
                    setEffect(PlaylistEditorEffect.ShowMessage(message = Request.CodeRequest(ResourceIds.saveFailedMessage)))
            }

            is PlaylistEditorIntent.ShowDeleteDialog -> {
                updateState { copy(isShowDeleteDialog = intent.show) }
            }

            is PlaylistEditorIntent.DeleteContent -> {
                updateState { copy(isShowDeleteDialog = false) }
                // Deletes by the current content id, then navigates back whatever the repository
                // call did.
                viewModelScope.launch {
                    repository.deleteContentInfo(stateFlowView.value.contentInfo.id)
                    setEffect(PlaylistEditorEffect.NavigateBack)
                }
            }

            is PlaylistEditorIntent.ConfirmSelection -> {
                viewModelScope.launch(ioDispatcher) {
                    // These are the ContentInfo ids of the current children, not their
                    // playlist-child ids.
                    val oldIds = stateFlowView.value.childContentInfos.map { it.contentInfoId }
                    setEffect(PlaylistEditorEffect.ContentsConfirmed(oldIds))
                }
            }
        }
    }

    /**
     * Clears the snackbar message, for example the one set when the last child can't be removed.
     */
    fun clearSnackbarMessage() = updateState { copy(snackbarMessage = null) }

    override fun onViewClicked(viewId: Int) = Unit
}
