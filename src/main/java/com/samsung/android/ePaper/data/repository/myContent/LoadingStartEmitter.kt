/*
 * Emits a single loading state with the flag set to true into the given collector.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.CertificateLists
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

val loadingStartEmitter: suspend (FlowCollector<UiState<CertificateLists>>) -> Unit = { flow ->
        flow.emit(UiState.LoadingState(true))
    }
