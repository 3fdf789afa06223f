/*
 * Shows the custom app player settings for a device: a URL row, timeout and on/off dropdown rows,
 * a PC address row, and two action buttons. Every user choice leaves as a SettingsAction through
 * onEvent. The composable does not change customAppPlayer itself. Dialog and menu visibility live
 * in rememberSaveable Boolean flags. The small helpers at the top write those flags. The request
 * variants wrap the write in dispatcher.post, so taps open dialogs and menus through the
 * LocalMultipleEventsCutter instance.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import action.SettingsAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ContainedButton as button
import com.samsung.base.ext.emptyText
import com.samsung.uiComponent.ext.MultipleEventsCutter
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import ui.list.LocalItemState
import ui.list.OneUiListItemCore
import ui.list.OneUiListItemStrings
import app.appbar.menu.OneUiDropdownMenu
import app.appbar.menu.OneUiSelectableMenuItem
import app.device.options.CustomAppPlayer
import app.device.options.OnOff
import app.device.options.Timeout
import app.resources.ResourceIds
import theme.AppTheme

/**
 * These setters only assign the state passed in, so which flag changes depends on the argument and
 * not the helper's name; for example, the uninstall dialog is closed through setFirstDialogOpen.
 */
private fun setFirstDialogOpen(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun setSecondDialogOpen(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

/**
 * Opening goes through dispatcher.post instead of writing the flag directly; the click handlers
 * below pass whichever flag they need.
 */
private fun requestFirstDialog(dispatcher: MultipleEventsCutter, state: MutableState<Boolean>) {
	dispatcher.post { setFirstDialogOpen(state, true) }
}

private fun requestSecondDialog(dispatcher: MultipleEventsCutter, state: MutableState<Boolean>) {
	dispatcher.post { setSecondDialogOpen(state, true) }
}

private fun setSecondMenuVisible(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun setThirdMenuVisible(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun requestThirdMenu(dispatcher: MultipleEventsCutter, state: MutableState<Boolean>) {
	dispatcher.post { setThirdMenuVisible(state, true) }
}

@Suppress("MagicNumber")
@Composable
fun DeviceCustomAppPlayer(
	modifier: Modifier = Modifier,
	customAppPlayer: CustomAppPlayer,
	onEvent: (SettingsAction) -> Unit,
) {
	val dispatcher = LocalMultipleEventsCutter.current

	// rememberSaveable keeps each flag across recomposition and saved-state restore, so a dialog
	// that was open stays open after, for example, a configuration change.
	val showCustomAppUrlDialog = rememberSaveable { mutableStateOf(false) }
	val showCustomAppIdDialog = rememberSaveable { mutableStateOf(false) }
	val showUninstallCustomAppDialog = rememberSaveable { mutableStateOf(false) }

	// On OK the dialog flag is cleared first, then the entered url is sent as PathSelected.
	CustomAppUrlDialog(
		show = showCustomAppUrlDialog.value,
		url = customAppPlayer.url,
		onCancel = { setFirstDialogOpen(showCustomAppUrlDialog, false) },
		onOk = { url ->
			setFirstDialogOpen(showCustomAppUrlDialog, false)
			onEvent(SettingsAction.PathSelected(url))
		},
	)

	CustomAppIPAddressDialog(
		show = showCustomAppIdDialog.value,
		ip = customAppPlayer.pcAddress,
		onCancel = { setSecondDialogOpen(showCustomAppIdDialog, false) },
		onOk = { address ->
			setSecondDialogOpen(showCustomAppIdDialog, false)
			onEvent(SettingsAction.AppSelected(address))
		},
	)

	// All three callbacks clear the same flag, and only onUninstall emits an event, which is
	// SettingsAction.AddPlayer.
	UninstallCustomAppDialog(
		visible = showUninstallCustomAppDialog.value,
		onDismissRequest = { setFirstDialogOpen(showUninstallCustomAppDialog, false) },
		onUninstall = {
			setFirstDialogOpen(showUninstallCustomAppDialog, false)
			onEvent(SettingsAction.AddPlayer)
		},
		onCancel = { setFirstDialogOpen(showUninstallCustomAppDialog, false) },
	)

	Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
		val pathAction = SettingsAction.PathSelected(customAppPlayer.url)
		val pathTitle = pathAction.labelId.resolve()
		// When the action's value equals String.emptyText(), the row shows the emptyUrlText
		// resource instead.
		val pathValue =
			pathAction.value.takeIf { String.emptyText() != it } ?: stringResource(ResourceIds.emptyUrlText)
		val pathEnabled = LocalItemState.current.isEnabled
		val pathClickable = LocalItemState.current.isClickable
		OneUiListItemStrings(
			enabled = pathEnabled,
			clickable = pathClickable,
			onClick = { requestFirstDialog(dispatcher, showCustomAppUrlDialog) },
			title = pathTitle,
			value = pathValue,
		)

		val timeOutAction = SettingsAction.TimeoutOption(customAppPlayer.timeout)
		// Each dropdown has its own saveable flag, declared next to the row that anchors it.
		val showTimeOutMenu = rememberSaveable { mutableStateOf(false) }
		Box {
			// Enabled needs both the item state and a non-empty url, while clickable needs either;
			// with url empty the row is clickable but disabled.
			OneUiListItemStrings(
				title = timeOutAction.labelId.resolve(),
				value = stringResource(ResourceIds.timeoutFormat, timeOutAction.value.sec),
				enabled = LocalItemState.current.isEnabled && customAppPlayer.url.isNotEmpty(),
				clickable = LocalItemState.current.isClickable || customAppPlayer.url.isEmpty(),
				showDivider = true,
				onClick = { requestSecondDialog(dispatcher, showTimeOutMenu) },
			)
			// Placing the menu in the same Box as the row lets it open anchored to that row.
			OneUiDropdownMenu(
				expanded = showTimeOutMenu.value,
				onDismissRequest = { setSecondMenuVisible(showTimeOutMenu, false) },
			) {
				// Adds one item per Timeout entry, labelled through timeoutFormat with the
				// option's sec. Only the entry equal to the current value is checked.
				Timeout.entries.forEach { option ->
					val menuText = stringResource(ResourceIds.timeoutFormat, option.sec)
					OneUiSelectableMenuItem(
						onClick = {
							dispatcher.post {
								// The selection event is sent before the menu closes, both inside
								// one posted block.
								onEvent(timeOutAction.select(option))
								setSecondMenuVisible(showTimeOutMenu, false)
							}
						},
						label = menuText,
						checked = option == timeOutAction.value,
					)
				}
			}
		}

		val settingsAction1 = SettingsAction.OnOffOption(customAppPlayer.developerMode)
		val showOnOffMenu = rememberSaveable { mutableStateOf(false) }
		Box {
			// Uses the same enabled and clickable rule as the timeout row, tied to whether the url
			// is empty.
			OneUiListItemStrings(
				title = settingsAction1.labelId.resolve(),
				value = settingsAction1.value.name,
				enabled = LocalItemState.current.isEnabled && customAppPlayer.url.isNotEmpty(),
				clickable = LocalItemState.current.isClickable || customAppPlayer.url.isEmpty(),
				showDivider = true,
				onClick = { requestThirdMenu(dispatcher, showOnOffMenu) },
			)
			OneUiDropdownMenu(
				expanded = showOnOffMenu.value,
				onDismissRequest = { setThirdMenuVisible(showOnOffMenu, false) },
			) {
				// Items are labelled with the raw enum name, matching the row's value text rather
				// than a string resource.
				OnOff.entries.forEach { option ->
					val menuText1 = option.name
					OneUiSelectableMenuItem(
						onClick = {
							dispatcher.post {
								onEvent(settingsAction1.select(option))
								setThirdMenuVisible(showOnOffMenu, false)
							}
						},
						label = menuText1,
						checked = settingsAction1.value == option,
					)
				}
			}
		}

		val appSelected = SettingsAction.AppSelected(customAppPlayer.pcAddress)
		val labelId = appSelected.labelId.resolve()
		// An empty pcAddress falls back to emptyAddressText; this test uses isNotEmpty, whereas
		// the URL row compares against String.emptyText().
		val valueId =
			appSelected.value.takeIf { value -> value.isNotEmpty() } ?: stringResource(ResourceIds.emptyAddressText)
		OneUiListItemStrings(
			title = labelId,
			value = valueId,
			enabled = LocalItemState.current.isEnabled,
			clickable = LocalItemState.current.isClickable,
			showDivider = true,
			onClick = { requestSecondDialog(dispatcher, showCustomAppIdDialog) },
		)
	}

	// The button row sits outside the Column. With onClick = null, only the buttons themselves
	// respond to taps.
	OneUiListItemCore(
		showDivider = false,
		contentPadding = PaddingValues(horizontal = 18.dp, vertical = 0.dp),
		onClick = null,
	) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceAround,
		) {
			button(
				enabled = LocalItemState.current.isEnabled,
				// Applies the configured URL, or asks for one when none is set yet.
				onClick = {
					dispatcher.post {
						if (customAppPlayer.url.isNotEmpty()) {
							onEvent(SettingsAction.ConfirmUrl)
						} else {
							// Sets the flag directly rather than through requestFirstDialog,
							// because this already runs inside a posted block.
							setFirstDialogOpen(showCustomAppUrlDialog, true)
						}
					}
				},
			) {
				Text(text = SettingsAction.ConfirmUrl.labelId.resolve())
			}

			// Although labelled with AddPlayer's text, this button only opens the uninstall
			// dialog; AddPlayer is emitted once that dialog is confirmed.
			button(
				enabled = LocalItemState.current.isEnabled,
				onClick = { requestSecondDialog(dispatcher, showUninstallCustomAppDialog) },
			) {
				Text(
					text = SettingsAction.AddPlayer.labelId.resolve(),
					color = AppTheme.colors.primaryText,
				)
			}
		}
	}
}
