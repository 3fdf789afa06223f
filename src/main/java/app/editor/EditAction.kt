/*
 * Lists four edit actions: centering, positioning, finishing and cancelling.
 */
package app.editor

enum class EditAction {
    TO_CENTER,
    TO_POSITION,
    EDIT_DONE,
    EDIT_CANCEL,
}
