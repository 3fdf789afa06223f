/*
 * Holds two ready-made composable lambdas. One renders each snackbar message with OneUiSnackbar.
 * The other shows ScheduleDetailPage, fed by a fixed sample state.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.samsung.core_ui.widgets.snackbar.OneUiSnackbar
import kotlinx.collections.immutable.persistentListOf
import schedule.ScheduleItem

object ScheduleDetailComposables {
    val snackBarHost: @Composable (SnackbarData) -> Unit = @Composable { snackbarData ->
        // 通知snackbar
        OneUiSnackbar(snackbarData)
    }

    /**
     * The provider lambda builds a new state object each time the page calls it. Every field other
     * than the item list keeps its default value.
     */
    val screen: @Composable () -> Unit = @Composable {
        ScheduleDetailPage(uiStateProvider = { createPreviewState() })
    }

    private fun createPreviewState(): ScheduleDetailUiState {
        // Preview state with five schedule items
            return ScheduleDetailUiState(
                childContentInfos = persistentListOf(
                    ScheduleItem("1"),
                    ScheduleItem("2"),
                    ScheduleItem("3"),
                    ScheduleItem("4"),
                    ScheduleItem("5")
                ),
            )
    }
}
