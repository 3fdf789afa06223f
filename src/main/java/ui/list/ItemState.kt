package ui.list

/**
 * How list items under a [LocalItemState] provider behave by default: whether they take input,
 * whether they are drawn dimmed, and whether a switch row toggles from the whole row or only from
 * its switch.
 */
class ItemState(
    val enabled: Boolean,
    val dimmed: Boolean,
    val disableRowToggle: Boolean = false,
) {
    /** The names some rows read: enabled, its negation, and whether a click is taken. */
    val isEnabled: Boolean get() = enabled
    val isDisabled: Boolean get() = !enabled
    val isClickable: Boolean get() = enabled
    /** A row's own action (its button) is hidden while the row takes no input. */
    val isHidden: Boolean get() = !enabled
    /** Clicks are ignored on a row that takes no input. */
    val isReadOnly: Boolean get() = !enabled

    companion object {
        /** Items take input and are drawn normally. */
        val EDITABLE = ItemState(enabled = true, dimmed = false)

        /** Items take no input and are drawn dimmed. */
        val DISABLE = ItemState(enabled = false, dimmed = true)
    }
}
