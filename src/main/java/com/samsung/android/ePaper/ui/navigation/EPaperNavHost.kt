/*
 * Sets up the app's only navigation host. One NavHost runs on the controller held by the app state
 * and holds three nested graphs (setup, devices and my content), plus a shared screen and a log
 * screen. Each screen gets callbacks bound to that same controller: navigateUp for back, the
 * navigateTo and navigateWithPopUpTo helpers for forward moves, and popBackStack to
 * DeviceListRoute to return to the device list. The builder functions extend NavGraphBuilder, so
 * they can only run inside the NavHost block. The device-list callbacks also show or hide the
 * bottom bar through the app state.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.samsung.android.ePaper.ui.EPaperAppState
import com.samsung.android.ePaper.ui.common.log.navigation.logDebugScreen
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.navigation.factoryMenuScreen
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.navigation.imageRenderScreen
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.navigation.devMenuScreen
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.navigate.appCertificateScreen
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.navigation.appCertificateListScreen
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.navigation.changePinScreen
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.navigation.editAutoSleepTimeScreen
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.navigation.deviceSlideShowIntervalScreen
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.navigation.firmwareUpdateScreen
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.navigation.DeviceDetailRoute
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.navigation.deviceDetailScreen
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.navigation.wifiCertificateScreen
import com.samsung.android.ePaper.ui.feature.device.deviceList.navigation.DeviceListRoute
import com.samsung.android.ePaper.ui.feature.device.deviceList.navigation.deviceListScreen
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.navigate.dateAndTimeScreen
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.navigation.deviceSettingScreen
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.navigation.changeNetworkScreen
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.navigation.termAndPrivacyScreen
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation.PresetDetailViewMode
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation.PresetSettingDetailRoute
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation.presetSettingDetailScreen
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetSettingRoute
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.presetSettingScreen
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.navigation.presetSelectDeviceScreen
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.navigation.presetAddContentScreen
import com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation.selectDeviceScreen
import com.samsung.android.ePaper.ui.feature.diagnostic.diagnosticGraph
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation.canvasEditorScreen
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.navigation.imageEditorScreen
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation.playlistEditorScreen
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.navigation.playlistIntervalScreen
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation.scheduleEditorScreen
import com.samsung.android.ePaper.ui.feature.myContent.navigation.addMyContentNavGraph
import com.samsung.android.ePaper.ui.feature.myContent.navigation.myContentScreen
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.navigation.addMoreContentScreen
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.navigation.selectContentScreen
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.navigation.selectContentToPostScreen
import com.samsung.android.ePaper.ui.feature.oobe.navigation.mainOOBEScreen
import com.samsung.android.ePaper.ui.feature.oobe.navigation.oobeGraph
import com.samsung.android.ePaper.ui.feature.oobe.navigation.scanBLEScreen
import com.samsung.android.ePaper.ui.feature.oobe.navigation.scanQrCodeScreen
import devicegraph.DeviceGraph
import devicegraph.deviceGraph
import shared.sharedScreen

/**
 * The host screen. startDestination is typed Any because routes are route objects such as
 * DeviceGraph, which is the default here.
 */
@Composable
fun EPaperNavHost(
    modifier: Modifier = Modifier,
    appState: EPaperAppState,
    startDestination: Any = DeviceGraph,
) {
    // Every builder below gets this one controller, so all the graphs share one back stack.
    val navController = appState.navController
    // The start destination must be a route registered in the block below, or navigation cannot
    // start.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        // The setup screens are built as a nested graph, so they can be entered and left as a
        // group.
        oobeGraph {
            buildOobeGraph(navController)
        }
        deviceGraph {
            buildDeviceGraph(navController, appState)
        }
        addMyContentNavGraph {
            buildMyContentGraph(navController, appState)
        }
        // The shared screen gets the whole controller, but the log screen gets only navigateUp, so
        // it can do nothing but go back.
        sharedScreen(navController)
        logDebugScreen(navController::navigateUp)
    }
}

/**
 * Registers the device list, device detail, settings, presets and developer screens. The callbacks
 * passed in decide whether each move goes on top of the stack, goes up, or pops back to the list.
 * In the list's callbacks, the detail route carries the device id as a string (it.toString()). The
 * preset route carries the view mode and only the ids of the selected devices.
 */
private fun androidx.navigation.NavGraphBuilder.buildDeviceGraph(
    navController: NavHostController,
    appState: EPaperAppState,
) {
    deviceListScreen(
        onNavigateToDeviceDetail = {
            navController.navigate(DeviceDetailRoute(it.toString()))
        },
        onNavigateToPreset = { viewMode, selectDevices ->
            navController.navigate(PresetSettingRoute(viewMode, selectDevices.map { it.id }))
        },
        // Keeps the list below (the first commit's navigateToSelectContentToPost): the post screen returns to it,
        // and the list's view model keeps the display connections the post uses.
        onNavigateToSelectContentToPost = { navController.navigate(it) },
        onNavigateToDevMenu = { navController.navigate(it) },
        onNavigateToDiagnostic = { navController.navigate(it as String) },
        // Pushed above the list (as OobeNavigator does): setup's exit and finish pop back to the list.
        onNavigatorToScanQr = { navController.navigate(it) },
        onNavigateToMainOOBEScreen = { navController.navigate(it) },
        requestHideAndShowBottomBar = { appState.updateBottomBarVisible(it) },
    )
    // Arguments are passed by position. Their order must match the screen's parameter order, and
    // swapping two references of the same kind still compiles but sends the screen to the wrong
    // place.
    deviceDetailScreen(
        navController::navigateUp,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateTo,
        navController::navigateTo,
        navController::navigateTo,
        navController::navigateTo,
        navController::navigateWithPopUpTo,
    )
    // The settings page and its sub-screens go on top of the page that opens them (back returns
    // there; the interval and sleep-time pickers hand their value to the entry below them).
    deviceSettingScreen(
        navController::navigateUp,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
    )
    // Of these certificate, Wi-Fi, terms and date screens, only the app certificate screen can
    // move forward; the other four can only go back.
    appCertificateScreen(navController::navigateUp, navController::navigateWithPopUpTo)
    appCertificateListScreen(navController::navigateUp)
    wifiCertificateScreen(navController::navigateUp)
    termAndPrivacyScreen(navController::navigateUp)
    dateAndTimeScreen(navController::navigateUp)
    // The trailing lambda pops everything above the device list and keeps the list itself
    // (inclusive = false). For example, a stack of List, Detail, Settings, ChangeNetwork becomes
    // List.
    changeNetworkScreen(navController::navigateUp) {
        navController.popBackStack(DeviceListRoute, inclusive = false)
    }
    firmwareUpdateScreen(navController::navigateUp)
    // The first callback goes back; the other two move forward from the preset list.
    presetSettingScreen(
        navController::navigateUp,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
    )
    // The interval, sleep-time and add-content pickers go on top of the preset (they hand their value to it).
    presetSettingDetailScreen(
        navController::navigateUp,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
        navController::navigateTo,
        navController::navigateTo,
        navController::navigateTo,
        navController::navigateTo,
    )
    // These three pickers take the controller itself, not just callbacks, so they can reach the
    // back stack directly.
    deviceSlideShowIntervalScreen(navController, navController::navigateUp)
    editAutoSleepTimeScreen(navController, navController::navigateUp)
    presetAddContentScreen(navController, navController::navigateUp)
    // Preset device selection, post selection and PIN change can only go back.
    presetSelectDeviceScreen(navController::navigateUp)
    selectContentToPostScreen(navController::navigateUp)
    changePinScreen(navController::navigateUp)
    // As with the network change, the trailing lambda drops every entry above the device list.
    factoryMenuScreen(navController::navigateUp) {
        navController.popBackStack(DeviceListRoute, inclusive = false)
    }
    // The developer menu and image render screens each get back plus one forward move.
    devMenuScreen(navController::navigateUp, navController::navigateWithPopUpTo)
    imageRenderScreen(navController::navigateUp, navController::navigateWithPopUpTo)
    // Diagnostics is a nested graph and gets the whole controller for its inner moves.
    diagnosticGraph(navController, navController::navigateUp)
    // The forward callback passes DeviceListRoute and false to navigateWithPopUpTo, so the list
    // stays below the new destination. The trailing lambda returns straight to the list.
    selectDeviceScreen(
        navController::navigateUp,
        { destination ->
            navController.navigateWithPopUpTo(destination, DeviceListRoute, false)
        },
    ) {
        // popBackStack returns false and does nothing if DeviceListRoute is not on the stack, for
        // example when the host starts at another destination.
        navController.popBackStack(DeviceListRoute, inclusive = false)
    }
}

/**
 * Registers the content list, its editors, the content pickers and the interval page. Every editor
 * gets the same pattern of back, navigateTo and navigateWithPopUpTo.
 */
private fun androidx.navigation.NavGraphBuilder.buildMyContentGraph(
    navController: NavHostController,
    appState: EPaperAppState,
) {
    // Editors (and their content picker, crop and interval pages) go on top of the page that opens them:
    // back and save return there, and the crop and interval pages hand their value to the entry below them.
    myContentScreen(
        onNavigateUp = navController::navigateUp,
        onNavigateToSelectDeviceScreen = navController::navigateWithPopUpTo,
        onNavigateToImageEditorScreen = navController::navigateWithPopUpTo,
        onNavigateToSelectContentScreen = navController::navigateWithPopUpTo,
        onNavigateToCanvasEditorScreen = navController::navigateWithPopUpTo,
        onNavigateToPlaylistEditorScreen = navController::navigateWithPopUpTo,
        onNavigateToScheduleDetailScreen = navController::navigateWithPopUpTo,
    )
    // Image editor: back, then a navigateTo move, then a navigateWithPopUpTo move, in the screen's
    // parameter order.
    imageEditorScreen(
        navController::navigateUp,
        navController::navigateTo,
        navController::navigateWithPopUpTo,
    )
    // The canvas editor takes the same three kinds of callback in the same order as the image
    // editor.
    canvasEditorScreen(
        navController::navigateUp,
        navController::navigateTo,
        navController::navigateWithPopUpTo,
    )
    // The playlist editor takes one more navigateWithPopUpTo than the other editors, as its fourth
    // argument.
    playlistEditorScreen(
        navController::navigateUp,
        navController::navigateTo,
        navController::navigateWithPopUpTo,
        navController::navigateWithPopUpTo,
    )
    // The schedule editor follows the image editor's pattern.
    scheduleEditorScreen(
        navController::navigateUp,
        navController::navigateTo,
        navController::navigateWithPopUpTo,
    )
    // The content picker gets back plus two navigateTo moves, both of which go on top of the
    // picker.
    selectContentScreen(
        navController::navigateUp,
        navController::navigateTo,
        navController::navigateTo,
    )
    // The add-more and interval pages take the controller itself, like the preset pickers.
    addMoreContentScreen(navController, navController::navigateUp)
    playlistIntervalScreen(navController, navController::navigateUp)
}

/**
 * Registers the setup screens: main setup, BLE scan and QR scan.
 */
private fun androidx.navigation.NavGraphBuilder.buildOobeGraph(navController: NavHostController) {
    // When main setup gives a preset id, a plain navigate pushes that preset's detail in PREVIEW
    // mode on top of the setup screen.
    mainOOBEScreen(navController) { idPreset ->
        navController.navigate(PresetSettingDetailRoute(PresetDetailViewMode.PREVIEW, idPreset))
    }
    // The BLE scan can go back or on to main setup.
    scanBLEScreen(
        navigateUp = navController::navigateUp,
        navigateToMainOOBEScreen = { navController.navigateTo(it) },
    )
    // The QR scan can go on to the BLE scan or skip straight to main setup.
    scanQrCodeScreen(
        navigateUp = navController::navigateUp,
        navigateToBleScreen = { navController.navigateTo(it) },
        navigateToMainOOBEScreen = { navController.navigateTo(it) },
    )
}
