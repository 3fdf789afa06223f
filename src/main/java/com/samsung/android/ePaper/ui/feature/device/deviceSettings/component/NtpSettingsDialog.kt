/*
 * Shows a dialog that takes an SNTP host typed by the user and one entry picked from pages, then
 * passes both to onOk. Two saveable states drive it. host is written by the text field in
 * NtpListItemContent. textState is the chosen page, picked from a menu that opens when the user
 * taps the shown selection. OK is enabled only when checkOkEnabled is true, host passes the
 * validator and a page is selected.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.R
import com.samsung.base.ext.emptyText
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots
import com.samsung.core_ui.dialog.OneUiButton as OneUiDialogButton
import app.appbar.menu.OneUiAppBarMenu
import ui.list.OneUiListItem
import validation.UrlValidator as HostValidator

/**
 * height defaults to the screen height minus the navigation and status bar insets. For example, an
 * 800dp screen with a 48dp bottom inset and a 24dp top inset gives 728dp, which then caps the page
 * menu.
 */
@Composable
fun NTPSettingsDialog(
    show: Boolean,
    pages: List<String> = emptyList(),
    // Screen height without the system bars
    height: Dp = LocalConfiguration.current.screenHeightDp.dp -
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() -
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
    onCancel: () -> Unit,
    onOk: (String, String) -> Unit,
    checkOkEnabled: Boolean = true
) {
    // The typed server text is saved across recreation and passed down as a MutableState, so the
    // child field writes into it directly.
    val host = rememberSaveable {
        mutableStateOf(String.emptyText())
    }
    // Despite its name, this holds the selected page, not the typed host; the LaunchedEffect below
    // keeps it within pages.
    var textState by rememberSaveable {
        mutableStateOf(String.emptyText())
    }

    // remember keeps one FocusRequester for the dialog, so the child's LaunchedEffect keyed on it
    // does not restart and refocus on each recomposition.
    val focusRequester = remember { FocusRequester() }
    // This reruns whenever pages changes and resets the selection to the first page unless the
    // current selection is still among the pages. An empty list
    // leaves textState empty, which keeps OK disabled.
    LaunchedEffect(pages) {
        // For example, with pages = [a, b], a textState of c becomes a, while a textState of b
        // stays unchanged.
        if (textState !in pages) {
            textState = pages.firstOrNull() ?: String.emptyText()
        }
    }
    OneUiAlertDialogWithScopedSlots(
        visible = show,
        onDismiss = onCancel,
        padding = PaddingValues(top = 24.dp, bottom = 20.dp),
        title = {
            BasicText(
                text = stringResource(R.string.sntp_server)
            )
        },
        content = {
            Box {
                // This flag sets whether the page menu is expanded, not the keyboard, and it is
                // saved so an open menu stays open after recreation.
                var enableKeyBoard by rememberSaveable {
                    mutableStateOf(false)
                }
                // The list item shows the current selection and the host field together, so both
                // values of onOk are edited in one row.
                OneUiListItem(
                    modifier = Modifier.padding(start = 6.dp, top = 20.dp, end = 6.dp),
                    title = {
                    BasicText(
                        text = textState,
                        modifier = Modifier.clickable {
                            // Tapping the shown selection only opens the menu; the selection
                            // itself changes only when a menu entry is clicked.
                            enableKeyBoard = true
                        }
                    )
                    NtpListItemContent(
                        focusRequester = focusRequester,
                        textState = host
                    )
                })
                // The menu's height is capped at height, so a long list of pages stays within the
                // visible area between the system bars.
                OneUiAppBarMenu(
                    expanded = enableKeyBoard,
                    onDismissRequest = {
                        enableKeyBoard = false
                    },
                    maxHeight = height
                ) {
                    // Each page becomes one clickable entry; with an empty list the menu has no
                    // entries and textState stays empty.
                    pages.forEach { page ->
                        BasicText(
                            text = page,
                            modifier = Modifier.clickable {
                                // Picking a page stores it as the selection, which can enable OK
                                // once host is also valid.
                                textState = page
                                // The menu closes in the same click, so it does not need a
                                // separate dismiss.
                                enableKeyBoard = false
                            }
                        )
                    }
                }
            }
        },
        positiveButton = {
            OneUiDialogButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    onOk(host.value, textState)
                },
                content = {
                    BasicText(text = stringResource(R.string.ok_btn_text))
                },
                enabled = checkOkEnabled &&
                    HostValidator().validate(host.value).isValid &&
                    textState.isNotEmpty()
            )
        },
        negativeButton = {
            OneUiDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                content = {
                    BasicText(text = stringResource(R.string.cancel_btn_text))
                }
            )
        }
    )
}
