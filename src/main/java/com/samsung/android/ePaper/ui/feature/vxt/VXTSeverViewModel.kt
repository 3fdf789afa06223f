/*
 * Holds the VXT server UI state and folds intents into it; the fragment's OOBE flag arrives as an
 * OOBEFlow intent and is copied into the state.
 */
package com.samsung.android.ePaper.ui.feature.vxt

import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload
import kotlinx.coroutines.CoroutineDispatcher
import app.vxt.ui.VXTServerUiState as VxtServerUiState

class VXTSeverViewModel(
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel<VxtServerUiState, Marker, Payload>() {
    override fun createInitialState(): VxtServerUiState =
        VxtServerUiState()

    override fun onViewClicked(viewId: Int) {

    }

    /**
     * Intents other than OOBEFlow fall through the when and are ignored.
     */
    fun dispatch(intent: Marker) {
        when (intent) {
            is VXTSeverIntent.OOBEFlow -> updateUiState {
                copy(isOOBEFlow = intent.isOOBEFlow)
            }
        }
    }
}
