package editable

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether the settings shown below may be changed: DISABLE while the display is unreachable or a
 * command is running.
 */
enum class EditableState {
    EDITABLE,
    DISABLE,
}

/** The editable state of the settings a screen shows; EDITABLE unless a screen provides another. */
val LocalEditableState = staticCompositionLocalOf { EditableState.EDITABLE }
