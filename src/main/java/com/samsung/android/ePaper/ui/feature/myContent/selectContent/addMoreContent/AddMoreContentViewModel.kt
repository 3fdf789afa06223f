/*
 * Drives a picker screen that lists content which can be added to a playlist or schedule, minus
 * ids to exclude, and tracks which items the user selects. Navigation arguments seed two state
 * flows. Their combination becomes per-type filters, which feed the repository's filtered content
 * flow. Loading, success and error results from that flow are reduced into the UI state. Clicks
 * arrive as intents that add or remove entries in the selected-content map.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.content.model.ContentInfo
import com.samsung.base.common.Payload
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.navigation.AddMoreContentRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLogger
import repository.ContentFiltersData
import repository.ContentRepository
import result.UiState as ResultState

@OptIn(ExperimentalCoroutinesApi::class)
class AddMoreContentViewModel(
    private val repository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddMoreContentUiState, Marker, Payload>() {

    /**
     * Maps the nullable ArrayList<String> route property to ContentTypeNavType so it is read from
     * its URI-encoded JSON form; nullable is allowed because the type is marked nullable.
     */
    private val navArgs = savedStateHandle.toRoute<AddMoreContentRoute>(
        mapOf(typeOf<ArrayList<String>?>() to ContentTypeNavType(typeOf<ArrayList<String>?>().isMarkedNullable))
    )

    override fun createInitialState(): AddMoreContentUiState = AddMoreContentUiState()

    /**
     * Excluded content ids; a missing argument becomes an empty list, so nothing is excluded.
     */
    private val contentsState: MutableStateFlow<ArrayList<String>> =
        MutableStateFlow(navArgs.excludeContents ?: arrayListOf())

    /**
     * Held as the enum name; with no target type the screen behaves as if adding to a playlist.
     */
    private val contentTypeState =
        MutableStateFlow(navArgs.targetAddMoreContentType?.name ?: ContentType.PlaylistContent.name)

    init {
        observeContents()
    }

    private fun observeContents() {
        viewModelScope.launch(ioDispatcher) {
            contentsState
                .combine(
                    contentTypeState
                ) { contents, contentType ->
                    val types = when (ContentType.valueOf(contentType)) {
                        ContentType.PlaylistContent ->
                            listOf(
                                ContentType.ImageContent,
                                ContentType.CanvasContent
                            )

                        ContentType.ScheduleContent ->
                            listOf(
                                ContentType.ImageContent,
                                ContentType.CanvasContent,
                                ContentType.PlaylistContent
                            )

                        else -> emptyList()
                    }

                    // Each allowed type gets the same exclusion filter. For example, target
                    // ScheduleContent with excluded ["a"] gives ImageContent, CanvasContent and
                    // PlaylistContent, each mapped to ContentFiltersData(["a"]).
                    types.associateWith { ContentFiltersData(contents) }
                }.flatMapLatest { filterDatas ->
                    AppLogger.d("filterDatas: $filterDatas")
                    // flatMapLatest drops the previous repository query whenever the exclusions or
                    // target type change, so results for an old filter are not collected.
                    repository.combinedFilteredContentInfoFlow(filterDatas)
                }.collectLatest { result ->
                    AppLogger.d("add more content result: $result")

                    // Loading sets the flag, and success replaces the list and clears the flag. An
                    // error only clears the flag, so the last shown list stays. Other result kinds
                    // are ignored.
                    when (result) {
                        is ResultState.LoadingState -> reduceState { showLoading(it) }
                        is ResultState.SuccessState -> reduceState { applyResult(result.data.toImmutableList(), it) }
                        is ResultState.ErrorState -> reduceState { hideLoading(it) }
                        else -> Unit
                    }
                }
        }
    }

    private fun showLoading(state: AddMoreContentUiState) =
        state.copy(
            isLoading = true
        )

    private fun hideLoading(state: AddMoreContentUiState) =
        state.copy(
            isLoading = false
        )

    private fun applyResult(
        contents: ImmutableList<ContentInfo>,
        state: AddMoreContentUiState
    ) =
        state.copy(
            contents = contents,
            isLoading = false
        )

    override fun processIntent(intent: Marker) {
        when (intent) {
            is ItemClickAction.Selected -> {
                reduceState {
                    addSelectedContent(intent, it)
                }
            }

            is ItemClickAction.UnSelected -> {
                reduceState { removeSelectedContent(intent, it) }
            }
        }
    }

    /**
     * Selections are keyed by content id, so selecting the same item twice keeps one entry holding
     * the latest type.
     */
    private fun addSelectedContent(
        intent: ItemClickAction.Selected,
        state: AddMoreContentUiState
    ) =
        state.copy(
            selectedContents = state.selectedContents.put(
                intent.content.id,
                SelectedContent(intent.content.id, intent.content.contentType)
            )
        )

    /**
     * Removing an id that isn't selected leaves the map unchanged.
     */
    private fun removeSelectedContent(
        intent: ItemClickAction.UnSelected,
        state: AddMoreContentUiState
    ) =
        state.copy(
            selectedContents = state.selectedContents.remove(intent.content.id)
        )

    override fun onViewClicked(viewId: Int) {

    }

    // Navigation argument type that passes the excluded content ids as URI-encoded JSON.
    class ContentTypeNavType(isNullableAllowed: Boolean) : NavType<ArrayList<String>?>(isNullableAllowed) {

        /**
         * A missing key yields null instead of attempting to parse.
         */
        override fun get(
            bundle: Bundle,
            key: String
        ): ArrayList<String>? {
            val value = bundle.getString(key)
            return value?.let { parseValue(value) }
        }

        override fun put(
            bundle: Bundle,
            key: String,
            value: ArrayList<String>?
        ) {
            bundle.putString(key, serializeAsValue(value))
        }

        /**
         * Reverses serializeAsValue by URI-decoding first and then parsing JSON; the JSON text
         * null decodes to a null list.
         */
        override fun parseValue(value: String): ArrayList<String>? {
            return Json.decodeFromString<ArrayList<String>?>(
                Uri.decode(
                    value
                )
            )
        }

        /**
         * JSON-encodes and then URI-escapes, so quotes, commas and brackets survive inside a route
         * string. For example, ["a","b"] becomes %5B%22a%22%2C%22b%22%5D, and null is written as
         * the JSON text null.
         */
        override fun serializeAsValue(value: ArrayList<String>?): String {
            return Uri.encode(Json.encodeToString<ArrayList<String>?>(value))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NavType<*>) {
                return false
            }
            // Two instances are equal only if both are exactly this class and agree on
            // nullability.
            if (other::class.java != ContentTypeNavType::class.java) {
                return false
            }
            return isNullableAllowed == other.isNullableAllowed
        }
    }
}
