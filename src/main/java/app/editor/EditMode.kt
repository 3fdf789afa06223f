/*
 * Lists the two editor modes: cropping and content editing.
 */
package app.editor

enum class EditMode {
    CROP,
    CONTENT_EDIT,
}
