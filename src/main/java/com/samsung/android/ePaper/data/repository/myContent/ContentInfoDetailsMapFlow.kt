/*
 * Wraps each merged list from the source in a UI state: a non-empty list becomes a success and an
 * empty one becomes an error. Each source value yields exactly one state, so this flow never emits
 * loading.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.CertificateLists
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

class ContentInfoDetailsMapFlow(
    private val source: Flow<CertificateLists>
) : Flow<UiState<CertificateLists>> {
    override suspend fun collect(collector: FlowCollector<UiState<CertificateLists>>) {
        source.collect(object : FlowCollector<CertificateLists> {
            override suspend fun emit(value: CertificateLists) {
                AppLogger.logger.info("getContentInfoDetailsFlow: $value")
                // An empty list means no content was found, so downstream gets NO_ITEM_FOUND
                // rather than a success with nothing in it; [A] becomes SuccessState([A]).
                val state = if (value.isEmpty()) {
                    UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND)
                } else {
                    UiState.SuccessState(value)
                }
                collector.emit(state)
            }
        })
    }
}
