/*
 * Backs the main screen, seeding its state from the dev menu's logger flag and exposing the log
 * repository to the effect functions.
 */
package com.samsung.android.ePaper.ui.common

import com.samsung.android.ePaper.data.repository.log.DebugLogRepositoryImpl
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload

class MainViewModel(
    private val devSettingManager: DevMenuSettingsRepository,
    internal val debugLogRepository: DebugLogRepositoryImpl
) : BaseViewModel<MainUiState, Marker, Payload>() {

    init {
        // Reads the logger flag once at construction; later changes to the dev setting are not
        // picked up here.
        updateUiState {
            copy(
                isEnableSaveLog = devSettingManager.isLoggerEnabled()
            )
        }
    }

    override fun onViewClicked(viewId: Int) {

    }

    override fun createInitialState(): MainUiState {
        return MainUiState()

    }

}
