/*
 * Runs a device's factory menu screen by sending serial device commands through a DeviceSession
 * and folding each reply into FactoryMenuUiState. Startup and Refresh first load the list of menu
 * items, then fetch the current value of each item one by one. User intents send single GET or SET
 * commands or run an execute item. Command work is launched on a one-at-a-time dispatcher. The
 * listItem in state is the shared model that every reply updates by menuId.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.FactoryMenuCommand
import com.samsung.android.ePaper.data.mdc.FactoryMenuCommand2
import com.samsung.android.ePaper.data.mdc.GetCurrentMenuValue
import com.samsung.android.ePaper.data.mdc.GetMenuListBase
import com.samsung.android.ePaper.data.mdc.GetMenuValueBase
import com.samsung.android.ePaper.data.mdc.ListMenuItemsBase
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.navigation.FactoryMenuRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import app.device.ConnectionInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import repository.DeviceRepository
import result.UiState
import net.renvanix.ConnectionState
import net.renvanix.DeviceChannel
import net.renvanix.DeviceSession
import kotlinx.collections.immutable.toImmutableList

/**
 * The view model receives intents through processIntent and emits navigation effects. The deviceId
 * is read from the navigation route and stays fixed for the life of the view model.
 */
internal class FactoryMenuViewModel(
    private val mdcManager: DeviceSession,
    private val ioDispatcher: CoroutineDispatcher,
    private val deviceRepository: DeviceRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<FactoryMenuUiState, Marker, FactoryNavigation>() {
    /**
     * Holds the coroutine that collects connection states. It is cancelled before each new one
     * starts so that Refresh never leaves two collectors running.
     */
    private var observerJob: Job? = null
    /**
     * Holds the last channel returned by connect. It is null until connect returns, or when
     * connect returns null.
     */
    private var deviceChannel: DeviceChannel? = null
    private val deviceId: String = savedStateHandle.toRoute<FactoryMenuRoute>().deviceId
    /**
     * At most one coroutine launched here executes at a time, so state updates from commands do
     * not run in parallel. They can still interleave wherever one of them suspends, for example
     * while it waits on sendRequest.
     */
    private val serialDispatcher = ioDispatcher.limitedParallelism(1)

    override fun createInitialState(): FactoryMenuUiState = FactoryMenuUiState()

    override fun onViewClicked(viewId: Int) {
    }

    init {
        // Loading starts as soon as the view model is built, with no intent needed.
        initialize(deviceId)
    }

    override fun processIntent(intent: Marker) {
        when (intent) {
            is FactoryMenuIntent.Refresh -> {
                initialize(deviceId)
            }

            is FactoryMenuIntent.SendCommand -> {
                // Each user command gets its own coroutine, queued on the one-at-a-time dispatcher
                // with the other command work.
                viewModelScope.launch(serialDispatcher) {
                    sendCommand(intent.item, intent.typeCommandFactory, intent.data)
                }
            }
            is FactoryMenuIntent.ChangePage -> {
                updateUiState {
                    copy(currentPage = intent.factoryPage)
                }
            }

            is FactoryMenuIntent.GetCurrentItem -> {
                // Stores the item and value that a later SendCommandWithWarningDialog will send,
                // so this intent must come first.
                updateUiState {
                    copy(
                        currentFactoryDataSelected = intent.currentFactoryDataSelected,
                        currentValueSelected = intent.currentValueSelected
                    )
                }
            }

            is FactoryMenuIntent.SendCommandWithWarningDialog -> {
                // Sends nothing unless GetCurrentItem has stored an item.
                sendCommandWithWarningDialog()
            }
        }
    }

    /**
     * Reads the current value of every loaded item. Each sendCommand call sets isLoading to true
     * and back to false. The final update here keeps it false once the loop ends.
     */
    private fun fetchCurrentDataAllItem() {
        viewModelScope.launch(serialDispatcher) { // update uiState 1-by-1
            // The list is read once when the loop starts. Replies update state while the loop
            // runs, but the loop keeps walking the items it started with.
            for (item in stateFlowView.value.listItem) {
                AppLogger.info("fetchCurrentDataAllItem item: $item")

                // SHOW_INFO and EXECUTE_ITEM items are skipped. Asking for the value of an
                // EXECUTE_ITEM would run it on the device.
                when (item.ctrlType) {
                    ItemType.SHOW_INFO,
                    ItemType.EXECUTE_ITEM,
                        -> {
                        continue
                    }

                    else -> {
                        // GET_ITEM fetches a value for SHOW_CURRENT_VALUE, CHANGE_SELECT_VALUE and
                        // CHANGE_STRING_VALUE items, and sendCommand's matching branches store it
                        // in valueDisplay.
                        sendCommand(item, CommandType.GET_ITEM, "")
                    }
                }
            }

            updateUiState {
                copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Loads the menu item list for the device. It runs on the one-at-a-time dispatcher, so it does
     * not run in parallel with command coroutines.
     */
    private fun fetchData(deviceId: String) {
        viewModelScope.launch(serialDispatcher) {
            updateUiState {
                copy(
                    isLoading = true,
                    deviceId = deviceId
                )
            }
            // Only deviceId is set; every other field keeps the value from ConnectionInfo.Default.
            val connectionInfo = ConnectionInfo.Default.copy(deviceId = deviceId)
            // Requests the full list of menu items. The reply data is cast to a list of
            // FactoryMenuData.
            val result = mdcManager.sendRequest(connectionInfo, ListMenuItemsBase.ListMenuItems)
            when (result) {
                is UiState.SuccessState -> {
                    AppLogger.info("sendCommand MDCListItemCommand success: ${result.data}")
                    updateUiState {
                        copy()
                    }
                    // The new list fully replaces the old one. Values fetched earlier are dropped
                    // and fetched again by the next step.
                    updateUiState {
                        copy(
                            listItem = (result.data as Iterable<FactoryMenuData>).toImmutableList()
                        )
                    }
                    // This starts a new coroutine on the same dispatcher, so the per-item fetch
                    // begins after this coroutine has finished or suspended.
                    fetchCurrentDataAllItem()
                }
                is UiState.ErrorState -> {
                    AppLogger.info("sendCommand cmdId: MDCListItemCommand ex: ${result.error}")
                    // After a failed load, isLoading goes back to false and the previous listItem
                    // is kept.
                    updateUiState {
                        copy(
                            isLoading = false
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Writes a command reply into the matching list entry as its display text. For example, with
     * entries whose menuIds are 1, 2 and 3 and a reply for menuId 2, index is 1. That entry is
     * replaced by a copy of the passed item with valueDisplay set to the reply.
     */
    private fun handleDisplayValue(factoryMenuData: FactoryMenuData, result: UiState<*>) {
        if (result is UiState.SuccessState) {
            // The entry is rebuilt from the passed factoryMenuData, not from the entry already in
            // the list. Any field set in state after the item was taken is replaced by the passed
            // item's value.
            val currentList = stateFlowView.value.listItem.toMutableList()
            var index = -1
            // The first entry with the same menuId wins. If none matches, index stays -1 and state
            // is left unchanged.
            for ((i, item) in currentList.withIndex()) {
                if (factoryMenuData.menuId == item.menuId) {
                    index = i
                    break
                }
            }
            AppLogger.info("sendCommand factoryMenuData handleDisplayValue: $index")
            AppLogger.info("sendCommand factoryMenuData result.data: $result")
            if (index != -1) {
                // If the reply data is not a String, the cast throws. sendCommand catches that and
                // clears isLoading.
                currentList[index] = factoryMenuData.copy(valueDisplay = result.data as String)
                updateUiState {
                    copy(
                        listItem = currentList.toImmutableList()
                    )
                }
            }
        } else {
            // A failed reply only logs, and the entry keeps its old value.
            AppLogger.error("handleResultExecute factoryMenuData: $factoryMenuData fail")
        }
    }

    /**
     * Same lookup as handleDisplayValue, but it stores the reply as the item's list of selectable
     * options instead of its display text.
     */
    private fun handleListResult(factoryMenuData: FactoryMenuData, result: UiState<*>) {
        if (result is UiState.SuccessState) {
            val currentList = stateFlowView.value.listItem.toMutableList()
            var index = -1
            for ((i, item) in currentList.withIndex()) {
                if (factoryMenuData.menuId == item.menuId) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                // The cast expects the reply data to iterate over Strings.
                currentList[index] = factoryMenuData.copy(listItem = (result.data as Iterable<String>).toImmutableList())
                updateUiState {
                    copy(
                        listItem = currentList.toImmutableList()
                    )
                }
            }
        } else {
            AppLogger.error("handleResultExecute factoryMenuData: $factoryMenuData fail")
        }
    }

    private fun initialize(deviceId: String) {
        updateUiState {
            copy(
                deviceId = deviceId,
            )
        }
        // When the connection reports CONNECTED while listItem is still empty, the observer may
        // queue another fetchData after this one.
        observeMdcConnectionStatus(deviceId)
        fetchData(deviceId)
    }

    private fun observeMdcConnectionStatus(deviceId: String) {
        observerJob?.cancel()
        // Runs on ioDispatcher rather than the one-at-a-time dispatcher, so the collector waiting
        // on the flow does not block command work.
        observerJob = viewModelScope.launch(ioDispatcher) {
            deviceChannel = mdcManager.connect(deviceId)
            // When connect returns null, nothing is observed and only the direct fetchData loads
            // data.
            val channel = deviceChannel ?: return@launch
            channel.stateFlow.collect { connectionState ->
                AppLogger.info("connectionStateFlow $connectionState")
                if (connectionState == ConnectionState.CONNECTED) {
                    // A reconnect reloads the list only if no items were loaded yet. A list that
                    // is already loaded is kept as it is.
                    if (stateFlowView.value.listItem.isEmpty()) {
                        fetchData(deviceId)
                    }
                }
            }
        }
    }

    /**
     * Picks a device command from the item's ctrlType and the requested CommandType, then stores
     * the reply. Combinations with no branch send nothing, but they still set isLoading to true
     * and back to false. Any exception is logged and clears isLoading.
     */
    private suspend fun sendCommand(
        factoryMenuData: FactoryMenuData,
        typeCommandFactory: CommandType,
        data: String
    ) {
        try {
            updateUiState {
                copy(isLoading = true)
            }
            when (factoryMenuData.ctrlType) {
                // An execute item runs its menu action on the device, whatever typeCommandFactory
                // was passed.
                ItemType.EXECUTE_ITEM -> {
                    val resultExecute = sendMdcCommand(
                        FactoryMenuCommand.SetFactoryMenu(factoryMenuData.menuId)
                    )
                    // The delay that follows gives the device time after the execute command
                    // before menuId 2 triggers removal.
                    handleDisplayValue(factoryMenuData, resultExecute)
                    // hardcode
                    delay(1500)
                    // Menu item 2 is the factory reset: the device is removed and the user leaves the screen
                    if (factoryMenuData.menuId == 2) {
                        // Uses the deviceId in state, the one set by initialize.
                        val resultRemoveDevice = deviceRepository.removeDevice(stateFlowView.value.deviceId)
                        when (resultRemoveDevice) {
                            is UiState.SuccessState -> {
                                AppLogger.error("sendCommand factory reset and remove device success")
                                setEffect(FactoryNavigation.GoToHomeScreen)
                            }
                            else -> AppLogger.error("sendCommand factory reset loading or failed")
                        }
                        // Navigation home is requested whatever the removal result was.
                        setEffect(FactoryNavigation.GoToHomeScreen)
                    }
                }

                ItemType.SHOW_INFO -> {
                    val resultGetCurrentValue = sendMdcCommand(
                        GetCurrentMenuValue(factoryMenuData.menuId)
                    )
                    handleDisplayValue(factoryMenuData, resultGetCurrentValue)
                }
                // get data
                ItemType.SHOW_CURRENT_VALUE -> when (typeCommandFactory) {
                    // Only GET_ITEM does anything for a value that is shown only.
                    CommandType.GET_ITEM -> {
                        val resultGetValue = sendMdcCommand(
                            GetMenuValueBase.GetMenuValue(factoryMenuData.menuId)
                        )
                        handleDisplayValue(factoryMenuData, resultGetValue)
                    }
                    else -> {}
                }

                ItemType.CHANGE_SELECT_VALUE -> when (typeCommandFactory) {
                    // data is sent as it arrives. For the warning dialog path, it is the
                    // currentValueSelected stored by GetCurrentItem.
                    CommandType.SET -> {
                        val resultSet = sendMdcCommand(
                            FactoryMenuCommand2.Set(factoryMenuData.menuId, data)
                        )
                        handleDisplayValue(factoryMenuData, resultSet)
                    }
                    CommandType.GET_ITEM -> {
                        AppLogger.info("sendCommand CHANGE_SELECT_VALUE GET_ITEM: $factoryMenuData")
                        val resultGetValue = sendMdcCommand(
                            GetMenuValueBase.GetMenuValue(factoryMenuData.menuId)
                        )
                        handleDisplayValue(factoryMenuData, resultGetValue)
                    }
                    // Loads the options for a select item. They are stored in the item's listItem,
                    // not in valueDisplay.
                    CommandType.GET_LIST -> {
                        AppLogger.info("sendCommand CHANGE_SELECT_VALUE GET_LIST: $factoryMenuData")

                        val resultGetList = sendMdcCommand(
                            GetMenuListBase.GetMenuList(factoryMenuData.menuId)
                        )
                        handleListResult(factoryMenuData, resultGetList)
                    }
                }

                ItemType.CHANGE_STRING_VALUE -> when (typeCommandFactory) {
                    CommandType.SET -> {
                        val resultSet = sendMdcCommand(
                            FactoryMenuCommand2.Set(factoryMenuData.menuId, data)
                        )
                        handleDisplayValue(factoryMenuData, resultSet)
                    }
                    CommandType.GET_ITEM -> {
                        val resultSet = sendMdcCommand(
                            GetMenuValueBase.GetMenuValue(factoryMenuData.menuId)
                        )
                        handleDisplayValue(factoryMenuData, resultSet)
                    }
                    else -> {}
                }
            }
            updateUiState {
                copy(isLoading = false)
            }
        } catch (ex: Exception) {
            AppLogger.error("sendCommand factoryMenuData: $factoryMenuData ex: ${ex.message}")
            updateUiState {
                copy(isLoading = false)
            }
        }
    }

    /**
     * Sends a SET with the value picked before the warning dialog, using the same queued path as
     * other commands.
     */
    private fun sendCommandWithWarningDialog() {
        viewModelScope.launch(serialDispatcher) {
            AppLogger.info("sendCommandWithWarningDialog currentValueSelected: ${stateFlowView.value.currentValueSelected} currentItem: ${stateFlowView.value.currentFactoryDataSelected}")
            // Sends nothing when no item was stored by GetCurrentItem.
            stateFlowView.value.currentFactoryDataSelected?.let { item ->
                val data = stateFlowView.value.currentValueSelected
                sendCommand(
                    item,
                    CommandType.SET,
                    data
                )
            }
        }
    }

    private suspend fun sendMdcCommand(mdcCommand: BaseCommand<*>): UiState<*> {
        // Each request is addressed by the deviceId held in state. All other connection fields
        // come from ConnectionInfo.Default.
        val connectionInfo = ConnectionInfo.Default.copy(deviceId = stateFlowView.value.deviceId)
        return mdcManager.sendRequest(connectionInfo, mdcCommand)
    }
}
