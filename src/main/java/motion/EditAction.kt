/*
 * Enumerates the edit kinds, from gestures to image, text, theme and title changes, that history
 * entries record.
 */
package motion

enum class EditAction {
    SCALE,
    MOVE,
    ROTATE,
    FLING,
    GESTURE_ACTION,
    IMAGE_ADD,
    IMAGE_UPDATED,
    IMAGE_DELETE,
    TEXT_ADD,
    TEXT_UPDATED,
    TEXT_DELETE,
    CHANGE_TEXT_COLOR,
    CHANGE_TEXT_SIZE,
    THEME_UPDATE,
    TITLE_UPDATE,
    MOTION_IMPORT,
}
