/*
 * Shows a color picker inside a two-button alert dialog and reports the chosen color when
 * confirmed. The picker's recent colors stream from ColorPickerDataStore, and ColorPickerState
 * holds the live selection. The positive button passes that state to onDoneClick, which calls
 * onDone first and then stores the color in the background.
 */
package com.samsung.core_ui.picker.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.samsung.core_ui.R
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import com.samsung.core_ui.picker.color.data_store.ColorPickerDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ColorPickerDialog(
    visible: Boolean,
    state: ColorPickerState = rememberColorPickerState(),
    cacheKey: String = "color_picker_cache_key",
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onDone: (Color) -> Unit
) {
    val context = LocalContext.current
    // Remembered with no keys, so the store made for the first cacheKey stays for this composition
    // even if cacheKey later changes.
    val dataStore = remember { ColorPickerDataStore(context, key = cacheKey) }
    val scope = rememberCoroutineScope()

    OneUiAlertDialogWithTextButtons(
        visible = visible,
        onDismissRequest = onDismissRequest,
        content = {
            val colors by dataStore.getColor().collectAsStateWithLifecycle(
                initialValue = emptyList()
            )
            ColorPicker(
                state = state,
                colors = colors
            )
        },
        onClick = { onDoneClick(onDone, state, scope, dataStore) },
        onCancel = onCancel,
        positiveButtonTitle = stringResource(id = R.string.color_picker_dialog_button),
        negativeButtonTitle = stringResource(id = R.string.cancel)
    )
}

private fun onDoneClick(
    onDone: (Color) -> Unit,
    state: ColorPickerState,
    scope: CoroutineScope,
    dataStore: ColorPickerDataStore
) {
    onDone(state.toColor())

    // The write runs on Dispatchers.IO in the composition's scope, so onDone has already run
    // before the ARGB value reaches the store.
    scope.launch(Dispatchers.IO) {
        dataStore.addColor(state.toColor().toArgb())
    }
}
