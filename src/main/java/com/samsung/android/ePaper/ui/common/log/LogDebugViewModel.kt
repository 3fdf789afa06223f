/*
 * Drives the log debug screen: intents either load the stored log entries into state or turn the
 * loaded entries into text for saving. Both jobs run on the injected IO dispatcher, setting
 * isLoading while they work and clearing it afterwards. Saving reads the entries already held in
 * state, so it only has content after a fetch. It hands the text out as a SaveLogToFile effect for
 * the collector to write.
 */
package com.samsung.android.ePaper.ui.common.log

import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.repository.log.DebugLogRepositoryImpl
import logging.AppLogger
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import app.di.LogTypeNames
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toImmutableList
import result.UiState
import java.io.FileNotFoundException
import java.io.IOException
import java.time.format.DateTimeFormatter

class LogDebugViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val debugLogRepository: DebugLogRepositoryImpl
) : BaseViewModel<LogDebugUiState, Marker, LogAction>() {
    override fun createInitialState(): LogDebugUiState {
        return LogDebugUiState(
            isLoading = false
        )
    }

    fun handleIntent(intent: Marker) {
        when (intent) {
            LogIntent.FetchText -> readLogs()
            LogIntent.SaveLog -> saveLogFile()
        }
    }

    override fun onViewClicked(viewId: Int) {
    }

    private fun readLogs() {
        viewModelScope.launch(ioDispatcher) {
            updateState { it.copy(isLoading = true) }
            try {
                val result = debugLogRepository.getLogs()
                // Any result other than SuccessState leaves the previous entries untouched.
                if (result is UiState.SuccessState) {
                    updateState {
                        it.copy(
                            texts = result.data.toImmutableList()
                        )
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                AppLogger.logger.error(e.message)
            } catch (e: IOException) {
                e.printStackTrace()
                AppLogger.logger.error(e.message)
            }
            // Also runs after either catch, so an I/O failure still ends loading and keeps the old
            // entries.
            updateState { it.copy(isLoading = false) }
        }
    }

    private fun saveLogFile() {
        viewModelScope.launch(ioDispatcher) {
            try {
                updateState { it.copy(isLoading = true) }

                val textBuilder = StringBuilder()
                // Each line holds month/day/year and 24-hour time, two spaces, the type name, a
                // space, the tag, a colon and the message; with no entries the text is empty.
                for (l in stateFlowView.value.texts) {
                    textBuilder.append(l.time.format(DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss")))
                    textBuilder.append(" ")
                    textBuilder.append(" ")
                    textBuilder.append(LogTypeNames.nameOf(l.type))
                    textBuilder.append(" ")
                    textBuilder.append(l.tag)
                    textBuilder.append(": ")
                    textBuilder.append(l.message)
                    textBuilder.append("\n")
                }

                // Only the last directory level is created here; the file itself is written by
                // whoever handles the effect.
                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (!path.exists()) {
                    path.mkdir()
                }

                setEffect(LogAction.SaveLogToFile(textBuilder.toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            updateState { it.copy(isLoading = false) }
        }
    }
}
