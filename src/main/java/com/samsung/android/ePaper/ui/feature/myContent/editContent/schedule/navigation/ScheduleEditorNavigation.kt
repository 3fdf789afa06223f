/*
 * Registers the schedule editor destination in a navigation graph and connects its view model to
 * the screen. The route's content list travels as URI-encoded JSON through a custom NavType, which
 * is found by its Kotlin type. Inside the destination, a result saved under the add-more key is
 * passed to the view model as new contents. A back press opens a confirm dialog when the schedule
 * is modified. One-shot effects from the view model become calls to the three navigation
 * callbacks.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation.SelectDeviceRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleDetailEffect
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleDetailIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleDetailPage
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleDetailViewModel
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.navigation.AddMoreContentRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.getSavedValue
import kotlin.reflect.typeOf
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun NavGraphBuilder.scheduleEditorScreen(
    onNavigateUp: () -> Unit,
    onReplaceToSelectDeviceScreen: (BaseRoute) -> Unit,
    onNavigateToAddMoreContentScreen: (AddMoreContentRoute) -> Unit
) {
    // This nullable type must match the declared type of ScheduleEditorRoute.contentItems, because
    // typeMap is looked up by that type. It is marked nullable, so null lists are allowed.
    val contentItemsType = typeOf<List<SelectedContent>?>()
    // Carries the selected content list in the route as URI-encoded JSON.
    val contentItemsNavType = object : NavType<List<SelectedContent>?>(
        isNullableAllowed = contentItemsType.isMarkedNullable
    ) {
        override fun get(bundle: Bundle, key: String): List<SelectedContent>? =
            bundle.getString(key)?.let { parseValue(it) }

        // Undoes the URI escaping first, then decodes the JSON. serializeAsValue does the reverse,
        // so the two must stay symmetric.
        override fun parseValue(value: String): List<SelectedContent>? =
            Json.decodeFromString<List<SelectedContent>?>(Uri.decode(value))

        override fun put(bundle: Bundle, key: String, value: List<SelectedContent>?) {
            bundle.putString(key, serializeAsValue(value))
        }

        override fun serializeAsValue(value: List<SelectedContent>?): String =
            Uri.encode(Json.encodeToString<List<SelectedContent>?>(value))

        // Two instances are equal when they are the same anonymous class and have the same
        // nullability.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            if (other.javaClass != javaClass) return false
            return isNullableAllowed == other.isNullableAllowed
        }
    }

    composable<ScheduleEditorRoute>(
        typeMap = mapOf(contentItemsType to contentItemsNavType)
    ) { backStackEntry ->
        val newItems = backStackEntry.getSavedValue<List<SelectedContent>>("ARG_ADD_MORE_RETURN_RESULT_KEY")

        val viewModel: ScheduleDetailViewModel = hiltViewModel()
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        // Remembered per view model and callback, so BackHandler keeps a stable lambda. It reads
        // the state's current value when called, not the captured uiState, so a modified schedule
        // opens the confirm dialog instead of leaving.
        val triggerDismiss = remember(viewModel, onNavigateUp) {
            {
                with(viewModel) {
                    if (stateFlowView.value.isScheduleModified) {
                        processIntent(ScheduleDetailIntent.SetConfirmDialog(true))
                    } else {
                        onNavigateUp()
                    }
                }
            }
        }
        BackHandler(onBack = triggerDismiss)
        // Restarts only when newItems changes, so recomposition does not add the same list again.
        LaunchedEffect(newItems) {
            if (newItems != null) {
                viewModel.processIntent(ScheduleDetailIntent.AddContents(newItems))
            }
        }
        viewModel.effectFlow.LaunchedEffectAndCollect { effect ->
            when (effect) {
                is ScheduleDetailEffect.ShowChildContentIds -> {
                    val route = AddMoreContentRoute(
                        excludeContents = ArrayList(effect.ids),
                        targetAddMoreContentType = ContentType.ScheduleContent
                    )
                    onNavigateToAddMoreContentScreen(route)
                }

                ScheduleDetailEffect.NavigateBack -> {
                    onNavigateUp()
                }

                ScheduleDetailEffect.SaveComplete -> {
                    // The id is read from the current state when the effect arrives, not from the
                    // uiState captured at composition.
                    val route = SelectDeviceRoute(
                        SelectedContent(
                            id = viewModel.stateFlowView.value.contentInfo.id,
                            contentType = ContentType.ScheduleContent
                        )
                    )
                    onReplaceToSelectDeviceScreen(route)
                }
            }
        }

        // uiState is passed as a lambda, so the page reads it only when it needs it.
        ScheduleDetailPage(
            uiStateProvider = { uiState },
            onNavigateUp = onNavigateUp,
            processIntent = viewModel::processIntent
        )
    }
}
