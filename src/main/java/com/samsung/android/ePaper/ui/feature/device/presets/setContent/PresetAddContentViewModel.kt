/*
 * Backs a screen where the user picks one content item for a preset. Filter data arrives as a
 * navigation route argument, stored as URI-encoded JSON by the nested nav type. A ChangeFilter
 * intent only sets currentFilter in the state. The observer started in init reacts to that change
 * by showing any cached list for the filter and loading fresh results from the repository. Results
 * are cached per filter and grouped by date for display, and AddContent emits the chosen item as
 * an effect.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import app.content.model.ContentInfo
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.navigation.PresetAddContentRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.util.extension.toDateString
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.MviIntent
import repository.ContentFiltersData
import repository.ContentRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLogger
import result.UiState as DataResult
import kotlin.reflect.typeOf

internal class PresetAddContentViewModel(
    private val contentRepository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<PresetAddContentUiState, MviIntent, PresetAddContentEffect>() {

    /**
     * ContentFiltersData is not a built-in navigation argument type, so the type map supplies the
     * codec; without it, decoding the route would fail for that argument.
     */
    private val route = savedStateHandle.toRoute<PresetAddContentRoute>(
        typeMap = mapOf(
            typeOf<ContentFiltersData>() to ContentNavType(typeOf<ContentFiltersData>().isMarkedNullable),
        ),
    )

    init {
        // Starting observation at construction means the initial currentFilter is emitted once,
        // which triggers the first load without any intent.
        addObserveContent()
    }

    override fun createInitialState(): PresetAddContentUiState = PresetAddContentUiState()

    override fun onViewClicked(viewId: Int) {
    }

    /**
     * Intents not matched here fall through to the else branch and change nothing.
     */
    override fun processIntent(intent: MviIntent) {
        when (intent) {
            is PresetAddContentAction.ChangeFilter -> updateUiState { reduceContents(intent, this) }
            is PresetAddContentAction.SelectContent -> updateUiState { reduceError(intent, this) }
            is PresetAddContentAction.ExitSelectContent -> setEffect(PresetAddContentEffect.ExitAddContent())
            is PresetAddContentAction.AddContent -> viewModelScope.launch(ioDispatcher) {
                // The state is read when the coroutine runs; if nothing has been selected yet, no
                // effect is emitted and the screen stays open.
                stateFlowView.value.selectedContent?.let {
                    setEffect(
                        PresetAddContentEffect.EmitSelectContentAndExit(
                            SelectedContent(
                                it.id,
                                it.contentType,
                            ),
                        ),
                    )
                }
            }
            else -> Unit
        }
    }

    private fun addObserveContent() {
        viewModelScope.launch(ioDispatcher) {
            // distinctUntilChanged stops reselecting the same filter from reloading. onEach shows
            // a cached list at once. flatMapLatest cancels the previous filter's repository flow
            // when the filter changes, so only the newest filter's results are collected.
            stateFlowView
                .map { it.currentFilter }
                .distinctUntilChanged()
                .onEach { contentType ->
                    updateUiState { copy(isLoading = true) }
                    // With no cached list for this filter, isLoading stays true until the
                    // repository reports success or an error.
                    stateFlowView.value.contents[contentType]?.let {
                        updateUiState { _ ->
                            copy(
                                isLoading = false,
                                filteredContents = it.toGroupedContent(),
                            )
                        }
                    }
                }
                .flatMapLatest { contentType ->
                    contentRepository.filterContentInfoFlow(contentType, route.contentFiltersData)
                        .map { contentType to it }
                }
                .collectLatest { (contentType, result) ->
                    AppLogger.logger.log("addObserveContent result: $result")
                    // Each result is paired with the filter it was requested for, so the success
                    // branch can compare it with the filter current at update time.
                    when (result) {
                        is DataResult.LoadingState -> {
                            updateUiState { copy(isLoading = true) }
                        }

                        is DataResult.SuccessState -> {
                            updateUiState {
                                // Each success is cached under the filter it was loaded for, so
                                // switching back to that filter shows it without waiting.
                                if (currentFilter != contentType) {
                                    // The filter has moved on, so only the cache is updated; the
                                    // visible list and the loading flag are left to the newer
                                    // filter.
                                    copy(contents = contents.put(contentType, result.data))
                                } else {
                                    copy(
                                        isLoading = false,
                                        contents = contents.put(contentType, result.data),
                                        filteredContents = result.data.toGroupedContent(),
                                    )
                                }
                            }
                        }

                        is DataResult.ErrorState -> {
                            // An error keeps the cache and the currently shown grouped list as
                            // they are and only ends the loading indicator.
                            updateUiState {
                                copy(
                                    isLoading = false,
                                )
                            }
                        }

                        else -> Unit
                    }
                }
        }
    }

    // Groups the contents by their formatted modification date, keeping the original order.
    private fun List<ContentInfo>.toGroupedContent(): PersistentMap<String, ImmutableList<ContentInfo>> {
        // LinkedHashMap orders keys by first appearance, so items dated A, B, A give {A: [1st,
        // 3rd], B: [2nd]}.
        val grouped = groupByTo(LinkedHashMap()) {
            it.modifiedAt.toDateString()
        }
            .mapValues { it.value.toImmutableList() }
            .toPersistentMap()
        return grouped
    }

    /**
     * Only currentFilter changes here; loading and list updates follow from the observer reacting
     * to that change.
     */
    private fun reduceContents(
        intent: PresetAddContentAction.ChangeFilter,
        state: PresetAddContentUiState,
    ): PresetAddContentUiState = state.copy(
        currentFilter = intent.contentType,
    )

    /**
     * Replaces any earlier selection; AddContent later reads this value.
     */
    private fun reduceError(
        intent: PresetAddContentAction.SelectContent,
        state: PresetAddContentUiState,
    ): PresetAddContentUiState = state.copy(
        selectedContent = intent.content,
    )

    /**
     * Carries ContentFiltersData through the navigation Bundle as a string in the same encoded
     * form used in the route.
     */
    class ContentNavType(
        private val nullable: Boolean,
    ) : NavType<ContentFiltersData>(nullable) {
        override fun get(
            bundle: Bundle,
            key: String,
        ): ContentFiltersData? = bundle.getString(key)?.let { parseValue(it) }

        override fun put(
            bundle: Bundle,
            key: String,
            value: ContentFiltersData,
        ) {
            bundle.putString(key, serializeAsValue(value))
        }

        // Reverses serializeAsValue: the value is URI-decoded first, then decoded from JSON;
        // malformed text makes the Json call throw.
        override fun parseValue(value: String): ContentFiltersData =
            Json.decodeFromString<ContentFiltersData>(Uri.decode(value))

        // The JSON is URI-encoded so characters such as slashes or question marks cannot break the
        // route string.
        override fun serializeAsValue(value: ContentFiltersData): String = Json.encodeToString(value).let {
            Uri.encode(it)
        }

        // Two instances are equal when both are this class and allow null in the same way; the
        // stored filter data plays no part.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            if (other.javaClass != ContentNavType::class.java) return false
            return nullable == other.isNullableAllowed
        }
    }
}
