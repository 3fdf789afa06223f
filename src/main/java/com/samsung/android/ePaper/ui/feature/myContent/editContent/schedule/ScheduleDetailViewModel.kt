/*
 * Drives a screen that edits a schedule: an ordered set of child content items, each keyed by an
 * integer start time, plus the schedule's name. The view model either loads an existing schedule
 * by the content ID passed through navigation, or starts a new schedule from staged content passed
 * the same way. A sorted map from start time to item is the working copy. Each edit changes that
 * map and then publishes its values, in ascending time order, as the UI state's child list. A
 * snapshot of the loaded name and children is compared with the current state to set the modified
 * flag, and a check for negative start times decides whether saving or posting is allowed.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation.ScheduleEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import schedule.ScheduleCrossRef
import schedule.ScheduleItem as ScheduleContent
import schedule.toChildRef
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLogger
import app.content.model.ContentInfo
import app.content.model.ScheduleChildContentRef
import app.content.model.ScheduleContent as ScheduleInfo
import repository.ContentRepository
import resource.R
import result.UiState
import app.request.Request
import kotlin.reflect.typeOf
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Navigation arguments are decoded with a custom NavType registered for the nullable
 * List<SelectedContent> type. Repository calls run on ioDispatcher. defaultDispatcher backs the
 * minimum-time lookup and the single-lane childDispatcher.
 */
@OptIn(ExperimentalUuidApi::class)
class ScheduleDetailViewModel(
    private val contentRepository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ScheduleDetailUiState, Marker, ScheduleDetailEffect>() {

    //region 초기화 로직
    private val navArgs = savedStateHandle.toRoute<ScheduleEditorRoute>(
        typeMap = typeOf<List<SelectedContent>?>().let { type ->
            mapOf(type to SelectedContentNavType(type.isMarkedNullable))
        }
    )

    // 편집할 스케줄 ID 초기화
    private val titleState = MutableStateFlow<String>(navArgs.contentId ?: "")

    // 대기열 컨텐츠 초기화
    private val scheduleListState =
        MutableStateFlow<List<SelectedContent>>(navArgs.contentItems ?: emptyList())

    // 수정 여부 검사를 위한 스냅샷
    private var scheduleSnapshot = ScheduleChangedData()

    // 멀티쓰레딩 문제로 데이터 손실 방지를 위해 childDispatcher의 병렬처리를 1개로 제한.
    private val childDispatcher by lazy {
        // With parallelism limited to 1, at most one coroutine launched on this dispatcher runs at
        // a time. The map edits in the load, add, move and delete paths therefore do not run
        // concurrently with each other.
        defaultDispatcher.limitedParallelism(1)
    }

    // 스케줄 child content의 시간이 키값
    // 시간순으로 리스트를 정렬하기 위해서 sorted map 구조를 사용
    private val scheduleChildContentMap = sortedMapOf<Int, ScheduleContent>()
    //endregion

    // 가장 이른 음수 시작 시간, 없으면 0
    private suspend fun getScheduleMinTime(): Int = withContext(defaultDispatcher) {
        // Result is the smallest key when it is negative, otherwise 0. For example, keys {-3, 5}
        // give -3, keys {2, 7} give 0, and an empty map gives 0. New items are placed below this
        // value so they never collide with existing keys.
        if (scheduleChildContentMap.keys.isEmpty()) {
            0
        } else {
            scheduleChildContentMap.keys.minOrNull()?.let { if (it < 0) it else 0 } ?: 0
        }
    }

    init {
        initScheduleData()
    }

    //region 초기 데이터 생성
    private fun initScheduleData() {
        // 기존 스케줄 데이터 가져오기
        viewModelScope.launch(ioDispatcher) {
            // collectLatest cancels an in-flight load if the ID changes. An empty ID means no
            // existing schedule to load, so this collector does nothing in create mode.
            titleState.collectLatest { scheduleId ->
                if (scheduleId.isEmpty()) return@collectLatest
                val scheduleContentInfo = contentRepository.getContentInfoDetail(
                    scheduleId,
                    ContentType.ScheduleContent
                )
                when (scheduleContentInfo) {
                    is UiState.SuccessState -> {
                        // The published info has its child lists emptied, because the children are
                        // rebuilt individually below from the refs. Loading an existing schedule
                        // marks it as edit mode and postable.
                        updateUiState {
                            copy(
                                contentInfo = scheduleContentInfo.data.copy(
                                    scheduleContent = scheduleContentInfo.data.scheduleContent?.copy(
                                        childContents = persistentListOf(),
                                        childContentRefs = persistentListOf()
                                    )
                                ),
                                isInCreateNewScheduleMode = false,
                                isAllowForPost = true
                            )
                        }
                        // Recording the loaded name in the snapshot means a later rename back to
                        // this name counts as unmodified.
                        reduceSnapshot {
                            copy(
                                scheduleName = scheduleContentInfo.data.contentName,
                            )
                        }

                        val scheduleContent = scheduleContentInfo.data.scheduleContent
                        if (scheduleContent != null) {
                            // Runs inside this collector, so the per-child loads finish, or are
                            // cancelled, together with this collection.
                            getScheduleContentItemDetail(scheduleContent)
                        }
                    }

                    is UiState.ErrorState -> {
                        AppLogger.logger.error("get schedule: $scheduleId failed")
                    }

                    is UiState.LoadingState -> {}
                    else -> {}
                }
            }
        }

        // 대기열 콘텐츠
        viewModelScope.launch(ioDispatcher) {
            // Staged items from navigation mean a brand-new schedule. An empty list leaves the
            // screen in whatever state the ID loader set.
            scheduleListState.collectLatest { stagedScheduleList ->
                if (stagedScheduleList.isEmpty()) return@collectLatest
                val scheduleCount = contentRepository.getContentCount(ContentType.ScheduleContent)
                // The default name numbers past the current schedule count. With 4 existing
                // schedules, the name becomes "Schedule 5".
                val scheduleName = "Schedule ${scheduleCount + 1}"
                // A fresh random ID is assigned here so the later create call has an identity.
                // Posting stays disallowed because the staged items are first given negative,
                // unscheduled start times.
                updateUiState {
                    copy(
                        contentInfo = contentInfo.copy(
                            id = "content_info_schedule_${Uuid.random()}",
                            contentName = scheduleName,
                            contentType = ContentType.ScheduleContent
                        ),
                        isInCreateNewScheduleMode = true,
                        isAllowForPost = false
                    )
                }
                // 로컬에서 생성된 콘텐츠 데이터 추가 함수 from Staged content items
                generateScheduleChildContents(stagedScheduleList)
            }
        }
    }
    //endregion

    //region UI 이벤트 처리
    override fun createInitialState(): ScheduleDetailUiState {
        return ScheduleDetailUiState()
    }

    override fun processIntent(intent: Marker) {
        when (intent) {
            is ScheduleDetailIntent.SaveIfModified -> {
                viewModelScope.launch(ioDispatcher) {
                    // Saves only when something changed, but SaveComplete is emitted either way so
                    // the caller can proceed.
                    if (stateFlowView.value.isScheduleModified) {
                        if (stateFlowView.value.isInCreateNewScheduleMode) {
                            createNewSchedule()
                        } else {
                            saveScheduleDetail()
                        }
                    }
                    setEffect(ScheduleDetailEffect.SaveComplete)
                }
            }

            is ScheduleDetailIntent.Save -> {
                viewModelScope.launch(ioDispatcher) {
                    // The modified flag is cleared before saving, unlike SaveIfModified, which
                    // saves only when the flag is set. NavigateBack is emitted after the
                    // repository call returns.
                    updateUiState { copy(showConfirmDialog = false, isScheduleModified = false) }
                    if (stateFlowView.value.isInCreateNewScheduleMode) {
                        createNewSchedule()
                    } else {
                        saveScheduleDetail()
                    }
                    setEffect(ScheduleDetailEffect.NavigateBack)
                }
            }

            is ScheduleDetailIntent.ChangeChildTime -> {
                changeScheduleChildContentTime(intent.newTime)
            }

            is ScheduleDetailIntent.AddContents -> {
                generateScheduleChildContentForAddNewContent(intent.newContents)
            }

            is ScheduleDetailIntent.DeleteChildContent -> {
                deleteScheduleChildContent(intent.selectedChild)
            }

            // 팝업 및 토스트 이벤트 관련
            is ScheduleDetailIntent.SetConfirmDialog -> {
                updateUiState {
                    // The SetConfirmDialog flag is copied into showConfirmDialog.
                    applyFlagK(intent, this)
                }
            }

            is ScheduleDetailIntent.ShowDuplicateError -> {
                updateUiState { applyErrorState(intent, this) }
            }

            is ScheduleDetailIntent.SetModifyIndex -> {
                updateUiState { applyProgressState(intent, this) }
            }

            is ScheduleDetailIntent.ClearLoading -> {
                updateUiState {
                    clearLoadingState(this)
                }
            }

            is ScheduleDetailIntent.SetRenameDialog -> {
                updateUiState {
                    applyFlagState(intent, this)
                }
            }

            // 현재 child 콘텐츠 ID 목록 전달
            is ScheduleDetailIntent.LoadChildIds -> {
                viewModelScope.launch(ioDispatcher) {
                    // IDs are read from the latest state on the IO dispatcher and handed to the UI
                    // as an effect, for example so already-used content can be identified.
                    val currentIds = stateFlowView.value.childContentInfos.map {
                        it.contentId
                    }
                    setEffect(ScheduleDetailEffect.ShowChildContentIds(currentIds))
                }
            }

            // 컨텐츠 삭제
            is ScheduleDetailIntent.ShowDeleteDialog -> {
                updateUiState {
                    applyDetailState(intent, this)
                }
            }
            is ScheduleDetailIntent.DeleteContent -> {
                // The delete dialog is closed synchronously before the repository delete. The
                // schedule ID is read from state after that update, which leaves contentInfo
                // unchanged.
                updateUiState { resetState(this) }
                viewModelScope.launch(ioDispatcher) {
                    contentRepository.deleteContentInfo(stateFlowView.value.contentInfo.id)
                    setEffect(ScheduleDetailEffect.NavigateBack)
                }
            }

            // 저장 없이 이전 화면으로 돌아간다.
            is ScheduleDetailIntent.CloseScreen -> {
                viewModelScope.launch(ioDispatcher) {
                    // The modified flag is cleared so that nothing treats the discarded edits as
                    // pending before navigating back.
                    updateUiState { copy(showConfirmDialog = false, isScheduleModified = false) }
                    setEffect(ScheduleDetailEffect.NavigateBack)
                }
            }
            // 컨텐츠 네임 변경
            is ScheduleDetailIntent.ChangeName -> {
                updateUiState {
                    // updateUiState's returned state is passed on, so the modification check sees
                    // the new name immediately.
                    applyDetailUpdate(intent, this)
                }.also {
                    checkScheduleModify(it)
                }
            }
        }
    }

    override fun onViewClicked(viewId: Int) {

    }
    //endregion

    //region 상태 업데이트

    private fun applyErrorState(
        intent: ScheduleDetailIntent.ShowDuplicateError,
        currentState: ScheduleDetailUiState,
    ): ScheduleDetailUiState {
        return currentState.copy(showDuplicateScheduleTimeErrorDialog = intent.showError)
    }

    private fun applyProgressState(
        intent: ScheduleDetailIntent.SetModifyIndex,
        currentState: ScheduleDetailUiState,
    ): ScheduleDetailUiState {
        return currentState.copy(currentModifyScheduleItemIndex = intent.index)
    }

    /**
     * The shown error text and its message are cleared together, so the error display is
     * dismissed.
     */
    private fun clearLoadingState(state: ScheduleDetailUiState): ScheduleDetailUiState =
        state.copy(
            showErrorMessage = false,
            errorMessage = null
        )

    private fun applyFlagState(
        intent: ScheduleDetailIntent.SetRenameDialog,
        currentState: ScheduleDetailUiState,
    ): ScheduleDetailUiState {
        return currentState.copy(showRenameDialog = intent.show)
    }

    private fun applyDetailState(
        intent: ScheduleDetailIntent.ShowDeleteDialog,
        currentState: ScheduleDetailUiState,
    ): ScheduleDetailUiState {
        return currentState.copy(isShowDeleteScheduleDialog = intent.show)
    }

    private fun resetState(newState: ScheduleDetailUiState): ScheduleDetailUiState {
        // Only the delete dialog flag changes; the rest of the state is kept.
        val resetState = newState.copy(isShowDeleteScheduleDialog = false)
        return resetState
    }

    private fun applyFlagK(
        intent: ScheduleDetailIntent.SetConfirmDialog,
        currentState: ScheduleDetailUiState,
    ): ScheduleDetailUiState {
        return currentState.copy(showConfirmDialog = intent.show)
    }

    private fun applyDetailUpdate(
        intent: ScheduleDetailIntent.ChangeName,
        currentState: ScheduleDetailUiState,
    ): ScheduleDetailUiState {
        return currentState.copy(
            contentInfo = currentState.contentInfo.copy(contentName = intent.newName)
        )
    }

    //endregion

    //region 사이드이펙트
    private fun checkScheduleAvailable() {
        // A schedule is postable only when every item has a non-negative start time. Newly added
        // items get negative times, so the user must move each one to a real time first. An empty
        // map passes, because all() is true on no elements.
        val isAvailable = scheduleChildContentMap.values.all { content ->
            content.startTime > -1
        }
        AppLogger.logger.debug("checkScheduleAvailableForPostAndSave: $isAvailable")
        updateUiState {
            applySchedulePostable(isAvailable, this)
        }
    }

    private fun checkScheduleModify(changedData: ScheduleDetailUiState) {
        // Modification is decided by comparing the snapshot with the mapped state, not by tracking
        // individual edits. Undoing an edit can therefore clear the flag.
        val isChanged = isModifiedSchedule(changedData)
        AppLogger.logger.debug("checkScheduleModify: $isChanged")
        updateUiState {
            applyScheduleModified(isChanged, this)
        }
    }

    //endregion

    private fun isModifiedSchedule(changedData: ScheduleDetailUiState): Boolean {
        // map() converts the UI state into the same ScheduleChangedData shape the snapshot uses,
        // so the two can be compared with equality.
        return scheduleSnapshot != changedData.map()
    }

    private fun applyScheduleModified(isModified: Boolean, currentState: ScheduleDetailUiState) =
        currentState.copy(isScheduleModified = isModified)

    private fun applySchedulePostable(isAllowForPost: Boolean, currentState: ScheduleDetailUiState) =
        currentState.copy(isAllowForPost = isAllowForPost)

    //region 통신
    private fun findChildContent(newTime: Int): ScheduleContent? {
        // Keys are start times, so this returns the item already occupying that time, if any.
        return scheduleChildContentMap[newTime]
    }

    private fun changeScheduleChildContentTime(newTime: Int) {

        // Runs on childDispatcher so this read-and-update of the map does not overlap other map
        // edits.
        viewModelScope.launch(childDispatcher) {
            val duplicatedContent = findChildContent(newTime)

            val currentState = stateFlowView.value
            // The item being moved is taken from the published list at the index set earlier by
            // SetModifyIndex.
            val currentModifyContent =
                currentState.childContentInfos[currentState.currentModifyScheduleItemIndex]
            // Choosing the time the item already has matches the item itself, so nothing changes
            // and no error is shown.
            if (currentModifyContent.id == duplicatedContent?.id) {
                return@launch
            }

            // Moving an item re-keys it. For an item at -2 moved to 30, key -2 is removed and the
            // copy with startTime 30 is stored under 30, so the sorted values reorder the list.
            if (duplicatedContent == null) {
                scheduleChildContentMap.remove(currentModifyContent.startTime)
                scheduleChildContentMap[newTime] = currentModifyContent.copy(startTime = newTime)

                checkScheduleModify(
                    updateUiState {
                        copy(childContentInfos = scheduleChildContentMap.values.toImmutableList())
                    }
                )
                // After a move the item may have left the negative range, so postability is
                // re-evaluated.
                checkScheduleAvailable()
            } else {
                // The time belongs to a different item, so the move is rejected and a
                // duplicate-time message naming that item is shown. The map is left untouched.
                updateUiState {
                    copy(
                        showErrorMessage = true,
                        errorMessage = Request.CodeRequest(
                            R.string.duplicate_schedule_time,
                            arrayOf(duplicatedContent.contentName)
                        )
                    )
                }
            }
        }
    }

    private fun deleteScheduleChildContent(deleteChild: ScheduleContent) {
        viewModelScope.launch(childDispatcher) {
            val newState = updateUiState {
                // The map entry is removed inside the state reducer so the new list is built from
                // the map after removal. Removal is by the child's startTime, so it depends on
                // that value matching its key.
                scheduleChildContentMap.remove(deleteChild.startTime)
                // The deleted item's ID is kept in deletedChildContentIds, which
                // saveScheduleDetail later sends to the repository. The modify index is reset
                // because list positions shift after a removal.
                copy(
                    childContentInfos = scheduleChildContentMap.values.toImmutableList(),
                    deletedChildContentIds = deletedChildContentIds.toPersistentSet().add(
                        deleteChild.id
                    ),
                    currentModifyScheduleItemIndex = -1
                )
            }
            checkScheduleModify(newState)
            checkScheduleAvailable()
        }
    }

    private fun generateScheduleChildContentForAddNewContent(newChildren: List<SelectedContent>) {
        // Posting is blocked immediately, before any lookup finishes, because every added item
        // will start with a negative time.
        updateUiState {
            copy(isAllowForPost = false)
        }
        viewModelScope.launch(ioDispatcher) {
            // New items are stacked below the current earliest negative time. With an earliest
            // time of -2 and 3 new items, indexes 0 to 2 get -5, -4 and -3, keeping their order
            // and avoiding existing keys.
            val earliestStartTime = getScheduleMinTime()
            newChildren.forEachIndexed { index, newChild ->
                launch(childDispatcher) {
                    // An item whose detail lookup fails is skipped, leaving its reserved time
                    // unused.
                    val childContentInfo = getContentDetail(newChild.id, newChild.contentType) ?: return@launch
                    val scheduleChildContent = ScheduleContent(
                        id = "schedule_content_item_${Uuid.random()}",
                        contentId = newChild.id,
                        contentName = childContentInfo.contentName,
                        modifyDate = childContentInfo.modifiedAt,
                        contentType = newChild.contentType,
                        startTime = (earliestStartTime - newChildren.size + index),
                    )
                    scheduleChildContentMap[scheduleChildContent.startTime] = scheduleChildContent
                    updateUiState {
                        // Added items mark the schedule as modified directly, without a snapshot
                        // comparison.
                        copy(
                            childContentInfos = scheduleChildContentMap.values.toImmutableList(),
                            currentModifyScheduleItemIndex = -1,
                            isScheduleModified = true
                        )
                    }
                }
            }
        }
    }

    private suspend fun generateScheduleChildContents(newChildren: List<SelectedContent>) {
        coroutineScope {
            // The minimum is read once, before the per-item coroutines start, so all items in this
            // batch share the same base. Calling this on an empty map puts N items at -N through
            // -1.
            val earliestStartTime = getScheduleMinTime()
            newChildren.forEachIndexed { index, newChild ->
                launch(childDispatcher) {
                    val childContentInfo =
                        getContentDetail(newChild.id, newChild.contentType) ?: return@launch
                    val scheduleChildContent = ScheduleContent(
                        id = "schedule_content_item_${Uuid.random()}",
                        contentId = newChild.id,
                        contentName = childContentInfo.contentName,
                        modifyDate = childContentInfo.modifiedAt,
                        contentType = newChild.contentType,
                        startTime = (earliestStartTime - newChildren.size + index),
                    )
                    scheduleChildContentMap[scheduleChildContent.startTime] = scheduleChildContent
                    // Each staged item is also written into the snapshot. Items that arrived from
                    // navigation are therefore the baseline and do not count as unsaved changes.
                    val newState = updateUiState {
                        copy(childContentInfos = scheduleChildContentMap.values.toImmutableList())
                    }
                    reduceSnapshot {
                        copy(
                            childContentInfos = newState.childContentInfos
                        )
                    }
                }
            }
        }
    }

    private suspend fun getContentDetail(contentId: String, contentType: ContentType): ContentInfo? {
        // A schedule is not accepted as a child item, so asking for its detail here is treated as
        // a caller error.
        if (contentType == ContentType.ScheduleContent) {
            throw IllegalArgumentException("This fun is use to get schedule content item detail not get detail itself")
        }
        // Only a successful result yields content. Errors are logged, and loading or any other
        // state maps to null, which callers treat as "skip this item".
        return when (val contentDetail = contentRepository.getContentInfoDetail(contentId, contentType)) {
            is UiState.ErrorState -> {
                AppLogger.logger.error("getContentDetail: $contentId failed")
                null
            }

            is UiState.LoadingState -> {
                null
            }

            is UiState.SuccessState -> {
                contentDetail.data
            }

            else -> null
        }
    }

    private suspend fun getScheduleContentItemDetail(scheduleContent: ScheduleInfo) {
        coroutineScope {
            // Each stored ref is resolved concurrently but serialised on childDispatcher. The
            // surrounding coroutineScope returns only after all of them finish.
            scheduleContent.childContentRefs.forEachIndexed { index, child ->
                launch(childDispatcher) {
                    // Each ref must point at one of the schedule's stored child contents. A
                    // missing match throws, which cancels this scope and the caller's collection.
                    val matchingStuff =
                        scheduleContent.childContents.firstOrNull { getChild ->
                            getChild.id == child.contentInfoId
                        } ?: throw IllegalArgumentException("Can't find child content that ref to $child. It's something wrong in database")

                    val getScheduleContentItemDetail =
                        getContentDetail(child.contentInfoId, matchingStuff.contentType) ?: return@launch
                    // The item keeps its stored ID and start time, so saving later preserves
                    // identity. The name comes from the stored child, and modifyDate comes from
                    // the fresh detail lookup.
                    val newScheduleContent = ScheduleContent(
                        id = child.id,
                        contentId = child.contentInfoId,
                        contentName = matchingStuff.contentName, // 로컬 DB에 있는 이름 사용
                        contentType = matchingStuff.contentType,
                        modifyDate = getScheduleContentItemDetail.modifiedAt,
                        startTime = child.startTime,
                    )
                    AppLogger.logger.debug("getScheduleContentItemDetail $index -> $newScheduleContent")

                    // Entries are keyed by their stored start time. If two refs shared a time, the
                    // later write would replace the earlier one.
                    scheduleChildContentMap[child.startTime] = newScheduleContent

                    updateUiState {
                        copy(childContentInfos = scheduleChildContentMap.values.toImmutableList())
                    }
                    // The snapshot is set to the same list as the UI state, so a freshly loaded
                    // schedule compares as unmodified.
                    reduceSnapshot {
                        copy(
                            childContentInfos = scheduleChildContentMap.values.toImmutableList()
                        )
                    }
                }
            }
        }
    }

    private suspend fun createNewSchedule() {
        val currentState = stateFlowView.value

        val contentInfo = currentState.contentInfo

        // The refs are built in the published order, which is ascending start time.
        val childRefs: List<ScheduleChildContentRef> =
            currentState.childContentInfos.map { it.toChildRef() }

        // The schedule's modifiedAt takes the first child's modifyDate, which is the child with
        // the earliest start time. With no children it keeps the existing value. The outer info's
        // modifiedAt is set to the current clock instead.
        val newScheduleContent = contentInfo.scheduleContent?.copy(
            childContentRefs = childRefs.toImmutableList(),
            modifiedAt = currentState.childContentInfos.firstOrNull()?.modifyDate ?: contentInfo.scheduleContent.modifiedAt
        )

        val newContentInfo = contentInfo.copy(
            modifiedAt = System.currentTimeMillis(),
            scheduleContent = newScheduleContent,
        )

        // The repository result is only logged; the caller emits its effect regardless of the
        // outcome.
        val apiResult = contentRepository.addContent(newContentInfo)

        AppLogger.logger.debug("createNewSchedule $apiResult")
    }

    private suspend fun saveScheduleDetail() {
        val currentState = stateFlowView.value
        val contentInfo = currentState.contentInfo
        // This is the same refs and modifiedAt rule as for creation, but the first value is read
        // from the map, which also yields the earliest start time.
        val scheduleContent = contentInfo.scheduleContent?.let { current ->
            current.copy(
                childContentRefs = currentState.childContentInfos.map { it.toChildRef() }.toImmutableList(),
                modifiedAt = scheduleChildContentMap.values.firstOrNull()?.modifyDate ?: current.modifiedAt
            )
        }

        AppLogger.logger.debug("updateScheduleDetail ${scheduleContent?.childContentRefs}")

        val updatedContentInfo = contentInfo.copy(
            scheduleContent = scheduleContent
        )

        // Each deleted child ID is wrapped in a ScheduleCrossRef with the schedule's ID, or an
        // empty string when there is no schedule content, and passed alongside the updated info.
        contentRepository.updateScheduleContentDetail(updatedContentInfo, currentState.deletedChildContentIds.map { ScheduleCrossRef(it, scheduleContent?.id.orEmpty(), "", 0) })
    }

    private fun reduceSnapshot(reduction: ScheduleChangedData.() -> ScheduleChangedData) {
        // The snapshot changes only through this helper. It is applied during loading so later
        // comparisons measure edits against loaded data.
        scheduleSnapshot = scheduleSnapshot.reduction()
    }
    //endregion

    /**
     * List<SelectedContent> 내비게이션 인자용 NavType
     */
    private class SelectedContentNavType(private val isNullable: Boolean) :
        NavType<List<SelectedContent>?>(isNullable) {

        /**
         * The list is stored in the bundle as its encoded string form and decoded back through
         * parseValue.
         */
        override fun get(bundle: Bundle, key: String): List<SelectedContent>? =
            bundle.getString(key)?.let { parseValue(it) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality requires the exact same NavType class and matching nullability, so two
            // instances built for the same argument compare equal.
            if (other !is NavType<*> || other::class.java != SelectedContentNavType::class.java) {
                return false
            }
            return isNullable == other.isNullableAllowed
        }

        /**
         * The value is URL-decoded first, then parsed as a JSON list, which may be null.
         */
        override fun parseValue(value: String): List<SelectedContent>? =
            Json.decodeFromString<List<SelectedContent>?>(Uri.decode(value))

        override fun put(bundle: Bundle, key: String, value: List<SelectedContent>?) =
            bundle.putString(key, serializeAsValue(value))

        /**
         * The list is encoded as JSON and then URL-encoded so it can travel safely inside a
         * navigation route string. This reverses parseValue.
         */
        override fun serializeAsValue(value: List<SelectedContent>?): String =
            Uri.encode(Json.encodeToString<List<SelectedContent>?>(value))
    }
}
