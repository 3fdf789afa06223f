package com.samsung.android.ePaper.ui.common.log

import collection.ReadOnlyList
import collection.emptyReadOnlyList
import com.samsung.base.common.Event
import logs.LogEntry

/**
 * texts stays empty until a FetchText load succeeds.
 */
data class LogDebugUiState(
    val isLoading: Boolean = false,
    val texts: ReadOnlyList<LogEntry> = emptyReadOnlyList()
) : Event
