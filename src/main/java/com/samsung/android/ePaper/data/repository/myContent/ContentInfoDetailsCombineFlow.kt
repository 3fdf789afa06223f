/*
 * Merges several sources of content detail lists into one list that updates whenever any source
 * emits. On each emission, combineTransform passes the latest state of every source, in the order
 * of the flows array. Each state is reduced to its list, and the lists are joined and emitted
 * downstream.
 */
package com.samsung.android.ePaper.data.repository.myContent

import app.model.ContentInfoDetail
import collections.ArrayUtils
import collections.CertificateLists
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import logging.AppLogger
import result.UiState

class ContentInfoDetailsCombineFlow(
    private val flows: Array<Flow<UiState<CertificateLists>>>
) : Flow<CertificateLists> {
    override suspend fun collect(collector: FlowCollector<CertificateLists>) {
        // Merges the lists of all sources; sources that are not successful count as empty.
        combineTransform<UiState<CertificateLists>, CertificateLists>(*flows) { values ->
                val combined = ArrayList<List<ContentInfoDetail>>(values.size)
                // A source must have emitted at least once before combineTransform runs this
                // block, so one silent source holds back all output.
                for (state in values) {
                    AppLogger.logger.info("getContentInfoDetailsFlow result: $state")
                    combined.add(
                        when (state) {
                            is UiState.SuccessState<CertificateLists> -> state.data
                            else -> emptyList()
                        }
                    )
                }
                // Order follows the sources: latest states [Success [A, B], Loading, Success [C]]
                // give [A, B, C]; all failed sources give an empty result.
                val result = ArrayUtils.toCertificateLists(combined.flatten())
                emit(result)
        }.collect(collector)
    }
}
