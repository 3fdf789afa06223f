/*
 * Shows a factory menu item's current value as a tappable white button and opens an edit dialog
 * that sends the typed text back as a SET command. The dialogOpen flag and textValue both live in
 * this composable, so the button, the text field and the dialog buttons all share the same state.
 * The keyboard Done action and the Set button take the same path: they pass the item,
 * CommandType.SET and the current text to onEventSendData, then close the dialog. The text starts
 * empty and is never seeded from item.valueDisplay, so it keeps whatever was last typed across
 * openings. The dismiss callback is empty, so only Set, Done or Cancel change dialogOpen.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.CommandType
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuData
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots
import logging.AppLogger
import textfield.oneUITextField as OneUITextFieldContent

/**
 * 항목 값을 표시하는 버튼과, 클릭 시 새 값을 입력받아 SET 명령으로 전송하는 다이얼로그
 */
@Composable
fun LayoutTextFieldFactory(
    modifier: Modifier,
    item: FactoryMenuData,
    onEventSendData: (FactoryMenuData, CommandType, String) -> Unit
) {
    //Dialog를 열람시키기 위한 상태 변수
    val dialogOpen = remember { mutableStateOf(false) }
    //TextField 입력값을 다이얼로그 내부와 외부에서 동시에 접근하기 위한 상태 변수
    val textValue = remember { mutableStateOf("") }

    // The box has a fixed height of 40 dp and a white background, and its width comes only from
    // the caller's modifier.
    Box(
        modifier = modifier
            .height(40.dp)
            .background(color = Color.White),
        contentAlignment = Alignment.Center,
    ) {
        // Tapping only opens the dialog, and nothing is sent until Set or Done is used.
        TextButton(
            onClick = { dialogOpen.value = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            colors = ButtonDefaults.textButtonColors().copy(
                containerColor = Color.White
            )
        ) {
            // The label shows item.valueDisplay, not textValue, so it changes only when the caller
            // supplies an updated item after handling the SET.
            Text(
                text = item.valueDisplay,
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // 다이얼로그
    OneUiAlertDialogWithScopedSlots(
        onDismissRequest = {  },
        isDialogOpen = dialogOpen.value,
        title = {
            Text(
                text = "Edit", // 원하는 다이얼로그 제목
                style = MaterialTheme.typography.bodyMedium
            )
        },
        content = {
            OneUITextFieldContent(
                value = textValue.value,
                onValueChange = {
                    // 27번 메뉴(S/N)는 15자 이하로 제한하고 대문자로 변환
                    if (item.menuId == 27) {
                        // The logged length is that of the attempted input before the limit check,
                        // so rejected edits are logged too.
                        AppLogger.log("Writing S/N: ${it.length}")
                        // An edit that would make the text longer than 15 characters is dropped
                        // whole and the previous value stays; for example, pasting 16 characters
                        // into an empty field leaves it empty. The check uses the raw length
                        // before uppercasing.
                        if(it.length <= 15 ) {
                            textValue.value = it.uppercase()
                        }
                    } else {
                        // Other menus accept any text with no length limit or case change.
                        textValue.value = it
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onEventSendData(item, CommandType.SET, textValue.value)
                        dialogOpen.value = false
                    }
                ),
            )
        },
        positiveButton = {
            TextButton(
                onClick = {
                    onEventSendData(item, CommandType.SET, textValue.value)
                    dialogOpen.value = false
                },
                modifier = Modifier.weight(1f)
            ) { Text("Set") }
        },
        negativeButton = {
            TextButton(
                onClick = { dialogOpen.value = false },
                modifier = Modifier.weight(1f)
            ) { Text("Cancel") }
        }
    )
}
