/*
 * State of the log debug screen: a loading flag and the fetched log entries, empty at first.
 */
package com.samsung.android.ePaper.ui.common.log

import collections.ReadOnlyList
import collections.emptyContentList
import com.samsung.base.common.Event
import model.LogEntry

data class LogDebugUiState(
    val isLoading: Boolean = false,
    val texts: ReadOnlyList<LogEntry> = emptyContentList()
) : Event
