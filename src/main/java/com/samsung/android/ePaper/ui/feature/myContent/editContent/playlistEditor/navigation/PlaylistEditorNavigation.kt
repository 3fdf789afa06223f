/*
 * Registers the playlist editor destination in the navigation graph and connects its view model to
 * navigation. A custom NavType carries an optional list of selected contents in the route as
 * URI-encoded JSON. Inside the destination, an interval and a list of added contents are read from
 * the back stack entry under two keys and forwarded to the view model as intents. One-shot effects
 * from the view model become navigation callbacks or toasts. The back press is intercepted so that
 * a modified or newly created playlist asks for confirmation before leaving.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation.SelectDeviceRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorEffect
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorIntent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorViewModel
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.PlaylistEditorPage
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.navigation.PlaylistIntervalRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.navigation.AddMoreContentRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.getSavedValue
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * Each callback takes its route as Any; this function always builds the concrete route object
 * before calling it.
 */
fun NavGraphBuilder.playlistEditorScreen(
    onNavigateUp: () -> Unit,
    onReplaceToSelectDeviceScreen: (Any) -> Unit,
    onNavigateToAddMoreContentScreen: (Any) -> Unit,
    onNavigateToPlaylistIntervalScreen: (Any) -> Unit
) {
    // The route's field is nullable, so the key is too (navigation matches it exactly) and the
    // NavType below allows null.
    val selectedContentListType = typeOf<List<SelectedContent>?>()
    composable<PlaylistEditorRoute>(
        typeMap = mapOf(
            // Carries the selected contents in the route as URI-encoded JSON
            selectedContentListType to
                    object : NavType<List<SelectedContent>?>(
                        selectedContentListType.isMarkedNullable
                    ) {
                        // Returns null when nothing is stored under the key. Otherwise the stored
                        // string goes through parseValue, so put and get round-trip through
                        // serializeAsValue and parseValue.
                        override fun get(bundle: Bundle, key: String): List<SelectedContent>? {
                            val string = bundle.getString(key)
                            return if (string != null) parseValue(string) else null
                        }

                        // Two instances of this anonymous type count as equal when their classes
                        // match and they agree on whether null is allowed.
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is NavType<*>) return false
                            if (other.javaClass != javaClass) return false
                            return isNullableAllowed == other.isNullableAllowed
                        }

                        // Uri.decode reverses the encoding applied in serializeAsValue. The
                        // nullable serializer maps a JSON null back to a null list. For example,
                        // an empty list is stored as "%5B%5D", decodes to "[]" and parses to an
                        // empty list.
                        override fun parseValue(value: String): List<SelectedContent>? {
                            val decoded = Uri.decode(value)
                            return Json.decodeFromString(
                                ListSerializer(SelectedContent.serializer()).nullable,
                                decoded
                            )
                        }

                        // Stores the encoded form, so get must decode it again through parseValue.
                        override fun put(bundle: Bundle, key: String, value: List<SelectedContent>?) {
                            bundle.putString(key, serializeAsValue(value))
                        }

                        override fun serializeAsValue(value: List<SelectedContent>?): String {
                            return Uri.encode(
                                Json.encodeToString(
                                    ListSerializer(SelectedContent.serializer()).nullable,
                                    value
                                )
                            )
                        }
                    }
        )
    ) { entry ->
        val changeInterval = entry.getSavedValue<Long>("INTERVAL_KEY")
        // Both values are null until something is stored under their keys. The LaunchedEffects
        // below key on them and act only on non-null values.
        val addMoreResult =
            entry.getSavedValue<List<SelectedContent>>("ARG_ADD_MORE_RETURN_RESULT_KEY")
        // Fails immediately if no owner is present, because hiltViewModel scopes the view model to
        // this owner.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: PlaylistEditorViewModel = hiltViewModel(viewModelStoreOwner)
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        val context = LocalContext.current

        BackHandler {
            // Reads the flow's current value rather than the uiState snapshot, so the choice
            // reflects the state at the moment of the press. The screen is left directly only when
            // nothing is modified and it is not in create mode; otherwise the confirmation dialog
            // is requested through an intent.
            if (!viewModel.stateFlowView.value.isModify && !viewModel.stateFlowView.value.isCreateMode) {
                onNavigateUp()
            } else {
                viewModel.processIntent(PlaylistEditorIntent.ShowConfirmDialog(true))
            }
        }


        // Because the effect is keyed on the value, it reruns only when the interval changes.
        LaunchedEffect(changeInterval) {
            changeInterval?.let { interval ->
                viewModel.processIntent(PlaylistEditorIntent.IntervalChanged(interval))
            }
        }

        LaunchedEffect(addMoreResult) {
            addMoreResult?.let { result ->
                viewModel.processIntent(PlaylistEditorIntent.AddContents(result))
            }
        }

        // Each emitted effect is mapped either to one navigation callback or to a toast.
        viewModel.effectFlow.LaunchedEffectAndCollect() { effect ->
            when (effect) {
                is PlaylistEditorEffect.NavigateBack -> {
                    onNavigateUp()
                }

                is PlaylistEditorEffect.ShowMessage -> {
                    Toast.makeText(context, effect.message.resolve(context), Toast.LENGTH_SHORT).show()
                }

                is PlaylistEditorEffect.SaveCompleted -> {
                    // The playlist id comes from the state at the moment the effect is handled. It
                    // is sent to device selection typed as PlaylistContent.
                    onReplaceToSelectDeviceScreen(
                        SelectDeviceRoute(
                            SelectedContent(
                                viewModel.stateFlowView.value.contentInfo.id,
                                ContentType.PlaylistContent
                            )
                        )
                    )
                }

                is PlaylistEditorEffect.ContentsConfirmed -> {
                    // The confirmed ids are copied into an ArrayList for the route and marked as
                    // playlist content.
                    onNavigateToAddMoreContentScreen(
                        AddMoreContentRoute(
                            ArrayList(effect.ids),
                            ContentType.PlaylistContent
                        )
                    )
                }

                is PlaylistEditorEffect.ShowIntervalPicker -> {
                    // Passes the current interval so the picker can start from it.
                    onNavigateToPlaylistIntervalScreen(PlaylistIntervalRoute(effect.interval))
                }
            }
        }

        // User actions go straight to processIntent, and dismissing the snackbar clears its
        // message in the view model.
        PlaylistEditorPage(
            uiState = uiState,
            onIntent = viewModel::processIntent,
            onNavigateUp = onNavigateUp,
            onDismissSnackbar = viewModel::clearSnackbarMessage,
        )
    }
}
