/*
 * Renders a factory menu as a scrolling list of items, with a loading page, a version-info dialog
 * and a warning dialog drawn above it. FactoryMenuContent holds two dialog flags and hands them to
 * buildItemList, whose row callbacks set them. Each row action becomes a FactoryMenuIntent passed
 * to onIntent. Some actions send a command at once. Others first store the selected item and value
 * with GetCurrentItem and open the warning dialog, which reads those uiState fields back.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.CommandType
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuIntent
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuUiState
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ItemType
import com.samsung.uiComponent.components.EPaperLoadingPage

@Composable
fun FactoryMenuContent(
    paddingValues: PaddingValues,
    uiState: FactoryMenuUiState,
    onIntent: (FactoryMenuIntent) -> Unit
) {
    // Visibility of the version info dialog
    val isPopupOpen = remember { mutableStateOf(false) }
    // Visibility of the warning dialog
    val showPopup = remember { mutableStateOf(false) }

    // Box draws its children in order, so the loading page and both dialogs appear on top of the
    // list.
    Box(contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding())
                .padding(horizontal = 8.dp)
        ) {
            // The dialog flags are passed down so that callbacks inside each row can open the
            // dialogs owned by this screen.
            buildItemList(uiState, onIntent, showPopup, isPopupOpen)
        }

        if (uiState.isLoading) {
            EPaperLoadingPage()
        }

        // This check keeps first() from being called on an empty list, where it would throw.
        if (uiState.listItem.isNotEmpty()) {
            // The dialog shows the first list item's valueDisplay and stays hidden while that text
            // is empty or loading is in progress, even if the flag is already set.
            DialogInfoVersion(
                content = uiState.listItem.first().valueDisplay,
                visible = isPopupOpen.value && uiState.listItem.first().valueDisplay.isNotEmpty() && !uiState.isLoading
            ) {
                // Dismissing only clears the flag, and visibility is recomputed on the next
                // recomposition.
                isPopupOpen.value = false
            }
        }

        // With no item selected, the warning falls back to the CHANGE_SELECT_VALUE type.
        DialogWarning(
            visible = showPopup.value,
            itemType = uiState.currentFactoryDataSelected?.ctrlType ?: ItemType.CHANGE_SELECT_VALUE,
            text = uiState.currentValueSelected,
            onEvent = onIntent
        ) { show ->
            showPopup.value = show
        }
    }
}

private fun LazyListScope.buildItemList(
    uiState: FactoryMenuUiState,
    onIntent: (FactoryMenuIntent) -> Unit,
    showPopup: MutableState<Boolean>,
    isPopupOpen: MutableState<Boolean>,
) {
    items(
        items = uiState.listItem
    ) { item ->
        val isShowDropdown = remember { mutableStateOf(false) }
        ItemFactory(
            item = item,
            expanded = isShowDropdown.value,
            showPopup = { isOpen ->
                if (item.ctrlType == ItemType.CHANGE_SELECT_VALUE) {
                    // Only CHANGE_SELECT_VALUE rows react here. Opening the dropdown also requests
                    // its options with GET_LIST, while closing it sends nothing.
                    isShowDropdown.value = isOpen
                    if (isOpen) {
                        onIntent(
                            FactoryMenuIntent.SendCommand(
                                item = item,
                                typeCommandFactory = CommandType.GET_LIST
                            )
                        )
                    }
                }
            },
            onButtonClick = {
                if (item.ctrlType == ItemType.EXECUTE_ITEM) {
                    // An EXECUTE_ITEM row sends no command here. It stores the item with its
                    // menuName as the selected value and opens the warning, whose onEvent receives
                    // onIntent.
                    onIntent.invoke(
                        FactoryMenuIntent.GetCurrentItem(
                            currentFactoryDataSelected = item,
                            currentValueSelected = item.menuName
                        )
                    )
                    showPopup.value = true
                } else {
                    // Every other row type requests its value with GET_ITEM.
                    onIntent(
                        FactoryMenuIntent.SendCommand(
                            item = item,
                            typeCommandFactory = CommandType.GET_ITEM
                        )
                    )
                    // For SHOW_INFO, the version dialog flag is set as well, but the dialog stays
                    // hidden until the first item's text is non-empty.
                    if (item.ctrlType == ItemType.SHOW_INFO) {
                        isPopupOpen.value = true
                    }
                }
            },
            onEventSendData = { it, type, choice ->
                if (it.ctrlType == ItemType.CHANGE_SELECT_VALUE) {
                    // A choice on a CHANGE_SELECT_VALUE row is held for confirmation. For example,
                    // choice 3 is stored as "3" in currentValueSelected before the warning opens.
                    onIntent.invoke(
                        FactoryMenuIntent.GetCurrentItem(
                            currentFactoryDataSelected = item,
                            currentValueSelected = choice.toString()
                        )
                    )
                    showPopup.value = true
                } else {
                    // For other types, the passed item, command type and choice text are sent
                    // right away, with no warning.
                    onIntent.invoke(
                        FactoryMenuIntent.SendCommand(
                            item = it,
                            typeCommandFactory = type,
                            data = choice.toString()
                        )
                    )
                }
            }
        )
    }
}
