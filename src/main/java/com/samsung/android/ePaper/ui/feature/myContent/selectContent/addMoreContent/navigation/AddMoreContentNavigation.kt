/*
 * Registers the add-more-content destination in a navigation graph. A custom NavType lets the
 * route's nullable string list travel as one URI-encoded JSON string. The screen takes its state
 * from a Hilt view model and sends item clicks to it as intents. Adding contents stores the
 * selection as a saved value and then navigates up.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.NavController
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.AddMoreContentPage
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.AddMoreContentViewModel
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.setSavedValue
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

fun NavGraphBuilder.addMoreContentScreen(
    navController: NavController,
    onNavigateUp: () -> Unit,
) {
    // Maps the route's ArrayList<String>? type to a string form; for example null becomes the JSON
    // text "null", and the list with the single entry "a b" is JSON-encoded and then
    // percent-encoded.
    composable<AddMoreContentRoute>(
        typeMap =
            mapOf(
                typeOf<ArrayList<String>?>() to
                    object : NavType<ArrayList<String>?>(
                        isNullableAllowed = true,
                    ) {
                        // Reads the encoded string that put stored and passes it to parseValue; a
                        // missing key gives null.
                        override fun get(
                            bundle: Bundle,
                            key: String,
                        ): ArrayList<String>? =
                            bundle.getString(key)?.let { parseValue(it) }

                        // Only the class and the nullability are compared, so separate instances
                        // of this anonymous type compare equal.
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is NavType<*>) return false
                            if (other.javaClass != javaClass) return false
                            return isNullableAllowed == other.isNullableAllowed
                        }

                        // Reverses serializeAsValue: it percent-decodes first and then
                        // JSON-decodes, so the literal "null" comes back as null.
                        override fun parseValue(value: String): ArrayList<String>? =
                            Json.decodeFromString<ArrayList<String>?>(
                                Uri.decode(value),
                            )

                        override fun put(
                            bundle: Bundle,
                            key: String,
                            value: ArrayList<String>?,
                        ) {
                            bundle.putString(key, serializeAsValue(value))
                        }

                        override fun serializeAsValue(value: ArrayList<String>?): String =
                            Uri.encode(Json.encodeToString<ArrayList<String>?>(value))
                    },
            ),
    ) {
        val viewModel = hiltViewModel<AddMoreContentViewModel>()
        // Collected with lifecycle awareness, so updates pause while the screen is not started.
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        val modifier = Modifier
        LaunchedEffectAndCollect(viewModel.effectFlow) {
        }
        // The selected contents are saved under a fixed string key before navigating up, so any
        // reader of the result must use exactly that key.
        AddMoreContentPage(
            modifier = modifier,
            uiState = uiState,
            onBackClick = onNavigateUp,
            onAddContents = { selectedContents ->
                navController.setSavedValue(
                    "ARG_ADD_MORE_RETURN_RESULT_KEY",
                    selectedContents,
                )
                onNavigateUp()
            },
            onItemClick = viewModel::processIntent,
        )
    }
}
