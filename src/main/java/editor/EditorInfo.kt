package editor

import app.editor.EditMode

/**
 * How items are mapped between their layer and the drawing surface: editMode selects the
 * direction in MotionItem.applyEdit, scale and offsets map view coordinates to the surface.
 */
data class EditorInfo(
    val editMode: EditMode = EditMode.CONTENT_EDIT,
    val scale: Float = 1f,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
)
