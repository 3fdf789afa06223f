/*
 * Registers the preset settings destination in a navigation graph. A custom NavType lets the
 * sealed PresetViewMode argument of PresetSettingRoute travel through a Bundle as URI-encoded
 * JSON. Inside the destination, a Hilt view model supplies UI state, collected in a
 * lifecycle-aware way and handed to PresetSettingPage, and the page's events go back to
 * processIntent. Effects from the view model become navigation to the device-selection route,
 * while detail clicks are turned into a detail route directly. The caller's callbacks carry out
 * the actual navigation.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.presets.PresetSettingEffect
import com.samsung.android.ePaper.ui.feature.device.presets.PresetSettingPage
import com.samsung.android.ePaper.ui.feature.device.presets.PresetSettingViewModel
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation.PresetSettingDetailRoute
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.navigation.PresetSelectDeviceRoute
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

fun NavGraphBuilder.presetSettingScreen(
    onNavigateUp: () -> Unit,
    onNavigateToPresetDetailScreen: (PresetSettingDetailRoute) -> Unit,
    onNavigateToPresetSelectDeviceScreen: (PresetSelectDeviceRoute) -> Unit,
) {
    val presetViewModeType = typeOf<PresetViewMode>()
    // typeOf of a non-null type is not marked nullable, so isNullable is false and this NavType
    // does not accept null values.
    val isNullable = presetViewModeType.isMarkedNullable
    // PresetViewMode travels as URI-encoded JSON in the navigation arguments
    val typeMap = mapOf(
        presetViewModeType to object : NavType<PresetViewMode>(isNullableAllowed = isNullable) {
            // A missing key yields null; otherwise the stored string is decoded by parseValue.
            override fun get(bundle: Bundle, key: String) =
                bundle.getString(key)?.let(::parseValue)

            override fun parseValue(value: String): PresetViewMode {
                // This reverses serializeAsValue: it URI-decodes first, then parses JSON, and
                // malformed input makes decoding throw.
                return Json.decodeFromString<PresetViewMode>(Uri.decode(value))
            }

            override fun put(bundle: Bundle, key: String, value: PresetViewMode) =
                bundle.putString(key, serializeAsValue(value))

            override fun serializeAsValue(value: PresetViewMode): String {
                // Encoding escapes the JSON braces and quotes so the value can sit inside a route
                // string.
                return Uri.encode(Json.encodeToString(value))
            }

            // Two instances are equal only when they are the same class and share the nullability
            // flag.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NavType<*>) return false
                if (other::class.java != this::class.java) return false
                return isNullable == other.isNullableAllowed
            }
        }
    )

    // The map is keyed by the KType, so the route's viewMode property is encoded and decoded with
    // the NavType above.
    composable<PresetSettingRoute>(typeMap = typeMap) {


        val viewModel: PresetSettingViewModel = hiltViewModel()
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        // Each NavigateToSelectDevice effect becomes a select-device route that carries its
        // presetId.
        viewModel.effectFlow.LaunchedEffectAndCollect { effect ->
            when (effect) {
                is PresetSettingEffect.NavigateToSelectDevice -> onNavigateToPresetSelectDeviceScreen(
                    PresetSelectDeviceRoute(effect.presetId)
                )

            }
        }
        // uiState is passed as a lambda, so the state is read where the page invokes it rather
        // than here.
        PresetSettingPage(
            uiStateProvider = { uiState },
            onNavigateUp = onNavigateUp,
            onPresetDetail = { id, viewMode ->
                onNavigateToPresetDetailScreen(
                    PresetSettingDetailRoute(
                        presetId = id,
                        viewMode = viewMode
                    )
                )
            },
            onEvent = viewModel::processIntent,

            )
    }
}
