/*
 * Registers the add-content destination for PresetAddContentRoute in a navigation graph. Its
 * ContentFiltersData argument goes through a custom NavType that stores it in the Bundle as
 * URI-encoded JSON and reverses both steps to read it back. A Hilt view model supplies the state
 * the page renders and takes its intents, and its effects decide how the screen is left.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent.navigation

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable

import com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetAddContentEffect
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetAddContentPage
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetAddContentViewModel
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.setSavedValue

import repository.ContentFiltersData

import kotlinx.serialization.json.Json

import kotlin.reflect.typeOf

/**
 * @param navController Source of truth for the current NavBackStack
 * @param onNavigateUp Source of truth for the function to pop back current screen
 */
fun NavGraphBuilder.presetAddContentScreen(navController: NavController, onNavigateUp: () -> Unit) {
    // The type is non-nullable, so isNullableAllowed is false, and this same KType keys the
    // typeMap entry for the route's contentFiltersData property.
    val contentFiltersDataType = typeOf<ContentFiltersData>()
    composable<PresetAddContentRoute>(
        typeMap = mapOf(
            // ContentFiltersData travels as a URI-encoded JSON string
            contentFiltersDataType to object : NavType<ContentFiltersData>(contentFiltersDataType.isMarkedNullable) {
                override fun get(bundle: Bundle, key: String): ContentFiltersData? =
                    bundle.getString(key)?.let { parseValue(it) }

                // Equality checks only the runtime class and nullability, so instances built by
                // separate calls still compare equal.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NavType<*>) return false
                    if (other.javaClass != javaClass) return false
                    return isNullableAllowed == other.isNullableAllowed
                }

                // Reverses serializeAsValue in mirrored order: URI-decode first, then JSON-decode,
                // so the parser never sees percent escapes.
                override fun parseValue(value: String): ContentFiltersData =
                    Json.decodeFromString(ContentFiltersData.serializer(), Uri.decode(value))

                override fun put(bundle: Bundle, key: String, value: ContentFiltersData) {
                    bundle.putString(key, serializeAsValue(value))
                }

                // The JSON is URI-encoded so reserved characters in it cannot break the route
                // string.
                override fun serializeAsValue(value: ContentFiltersData): String =
                    Uri.encode(Json.encodeToString(ContentFiltersData.serializer(), value))
            }
        )
    ) {
        val viewModel: PresetAddContentViewModel = hiltViewModel()
        val viewState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        // Both handled effects end in onNavigateUp, and EmitSelectContentAndExit also saves the
        // selection before popping.
        val effectCollector: suspend (PresetAddContentEffect) -> Unit = { effect: PresetAddContentEffect ->
            when (effect) {
                is PresetAddContentEffect.ExitAddContent -> {
                    onNavigateUp()
                }

                is PresetAddContentEffect.EmitSelectContentAndExit -> {
                    // Saved before popping, under a literal key that the reading side must match
                    // exactly.
                    navController.setSavedValue("SELECT_CONTENT_KEY", effect.selectContent)
                    onNavigateUp()
                }
            }
        }
        viewModel.effectFlow.LaunchedEffectAndCollect(collector = effectCollector)
        // uiState is a lambda, so the page reads viewState only when it calls it.
        PresetAddContentPage(
            uiState = { viewState },
            onIntent = viewModel::processIntent,
            modifier = Modifier
        )
    }
}
