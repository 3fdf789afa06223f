/*
 * Registers the device selection screen in a navigation graph and lets its optional
 * SelectedContent argument travel as URI-encoded JSON text. Inside the screen, a Hilt view model
 * supplies UI state and one-off effects. Effects become the caller's navigation callbacks or a
 * long toast, and page events go back through processIntent. The caller's lambdas carry out the
 * actual navigation.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.navigation.DeviceDetailRoute
import com.samsung.android.ePaper.ui.feature.device.selectDevice.ItemType
import com.samsung.android.ePaper.ui.feature.device.selectDevice.SelectDevicePage
import com.samsung.android.ePaper.ui.feature.device.selectDevice.SelectDeviceViewModel
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

fun NavGraphBuilder.selectDeviceScreen(
    onNavigateUp: () -> Unit,
    onReplaceToDeviceDetailScreen: (DeviceDetailRoute) -> Unit,
    onReplaceToDeviceListScreen: () -> Unit,
) {
    // Captured as the nullable type so the typeMap key matches the route's `SelectedContent?`
    // property, and isMarkedNullable is true for the NavType below.
    val contentType = typeOf<SelectedContent?>()
    composable<SelectDeviceRoute>(
        typeMap = mapOf(
            // Passes the selected content through the route as URI-encoded JSON
            contentType to object : NavType<SelectedContent?>(contentType.isMarkedNullable) {
                override fun get(bundle: Bundle, key: String): SelectedContent? {
                    // A missing key returns null without parsing anything.
                    return bundle.getString(key)?.let { parseValue(it) }
                }

                override fun parseValue(value: String): SelectedContent? {
                    // Undoes the Uri.encode in serializeAsValue. The nullable serializer turns the
                    // JSON literal null back into a null value.
                    return Json.decodeFromString(SelectedContent.serializer().nullable, Uri.decode(value))
                }

                override fun put(bundle: Bundle, key: String, value: SelectedContent?) {
                    bundle.putString(key, serializeAsValue(value))
                }

                override fun serializeAsValue(value: SelectedContent?): String {
                    // Encoding keeps characters from the JSON, such as '/' or '?', from breaking
                    // the route string. A null value is written as the encoded literal null.
                    return Uri.encode(Json.encodeToString(SelectedContent.serializer().nullable, value))
                }

                // Instances are equal when they are the same anonymous class with the same
                // nullability, not only when they are the same object.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NavType<*>) return false
                    if (other.javaClass != javaClass) return false
                    return isNullableAllowed == other.isNullableAllowed
                }
            }
        )
    ) {
        val context = LocalContext.current
        val viewModel: SelectDeviceViewModel = hiltViewModel()
        val state = viewModel.stateFlowView.collectAsStateWithLifecycle()

        // Each effect from effectFlow is handled once, as it arrives.
        viewModel.effectFlow.LaunchedEffectAndCollect {
            when (it) {
                is ItemType.Navigate -> onReplaceToDeviceDetailScreen(
                    DeviceDetailRoute(
                        it.deviceId
                    )
                )

                is ItemType.Back -> onReplaceToDeviceListScreen()
                is ItemType.Message -> {
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }

            }
        }
        // The state is read only when the page calls uiStateProvider, so reading it happens inside
        // the page and not here.
        SelectDevicePage(
            uiStateProvider = {
                state.value
            }, onEvent = {
                viewModel.processIntent(it)
            }, onNavigateUp = {
                onNavigateUp()
            }
        )
    }
}
