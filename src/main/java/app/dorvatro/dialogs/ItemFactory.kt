/*
 * Draws one factory-menu row with an action button on the left, then a value area chosen by the
 * item's control type, then a dropdown of the item's listItem choices. The row keeps no
 * open/closed state of its own: it reads it from expanded and asks for changes through showPopup,
 * so the caller must pass the new value back in. Picking a choice sends it upward through
 * onEventSendData with CommandType.SET and then closes the dropdown.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.appbar.menu.OneUiDropdownMenu
import app.appbar.menu.OneUiMenuItem
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.CommandType
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuData
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ItemType

/**
 * Every change, from opening the popup to setting a value, leaves through the three callbacks, so
 * the caller owns all state.
 */
@Composable
fun ItemFactory(
    item: FactoryMenuData,
    expanded: Boolean,
    showPopup: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
    onEventSendData: (item: FactoryMenuData, command: CommandType, data: Any?) -> Unit
){
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        /** Buttons **/
        ButtonActionFactory(modifier = Modifier.fillMaxWidth(0.35f), item = item, onButtonClick = onButtonClick)
        /** Spacer **/
        Spacer(Modifier.width(8.dp))

        /** To Display Item **/
        when(item.ctrlType){
            // Both types show the item's text read-only; in this row only CHANGE_SELECT_VALUE gets
            // clickable text that opens the dropdown.
            ItemType.SHOW_CURRENT_VALUE,
            ItemType.EXECUTE_ITEM ->
                ItemText(
                    modifier = Modifier
                        .weight(1f, false),
                    item = item,
                    isClickable = false
                )

            // Passes null instead of the item, so ItemText gets no item data for this type.
            ItemType.SHOW_INFO ->
                ItemText(
                    modifier = Modifier
                        .weight(1f, false),
                    item = null,
                    isClickable = false
                )

            /** String *****************************************************************/
            ItemType.CHANGE_STRING_VALUE ->
                LayoutTextFieldFactory(
                    modifier = Modifier
                        .weight(1f, false),
                    item = item,
                    onEventSendData = onEventSendData
                )

            /** Spinner *****************************************************************/
            ItemType.CHANGE_SELECT_VALUE ->
                ItemText(
                    modifier = Modifier
                        .weight(1f, false),
                    item = item,
                    isClickable = true,
                    onClick = { showPopup(true) }
                )
        }

        Box(
            contentAlignment = Alignment.Center
        ){
            // Composed for every row whatever its type, but visible only while expanded is true; a
            // dismiss reports false so the caller can close it.
            OneUiDropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    showPopup(false)
                },
            ) {
                item.listItem.forEach {
                    // Each entry's label is also the data sent with SET, so the selected value is
                    // the choice's text itself.
                    OneUiMenuItem(
                        onClick = {
                            onEventSendData(item, CommandType.SET, it)
                            showPopup(false)
                        },
                        label = it
                    )

                }
            }

        }
    }
}
