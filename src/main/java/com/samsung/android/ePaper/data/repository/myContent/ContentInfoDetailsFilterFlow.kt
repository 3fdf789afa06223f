/*
 * Passes every state from the source through unchanged except loading states, which are dropped.
 * Downstream sees only successes and errors, in source order.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.CertificateLists
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

class ContentInfoDetailsFilterFlow(
    private val source: Flow<UiState<CertificateLists>>
) : Flow<UiState<CertificateLists>> {
    override suspend fun collect(collector: FlowCollector<UiState<CertificateLists>>) {
        source.collect(object : FlowCollector<UiState<CertificateLists>> {
            override suspend fun emit(value: UiState<CertificateLists>) {
                // Only the LoadingState type is checked, so a loading state is dropped whatever
                // flag it carries.
                if (value !is UiState.LoadingState) {
                    collector.emit(value)
                }
            }
        })
    }
}
