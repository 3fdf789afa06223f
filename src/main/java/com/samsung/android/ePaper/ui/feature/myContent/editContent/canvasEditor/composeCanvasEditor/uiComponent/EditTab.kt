package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

/** The canvas editor's bottom pages, in pager order. */
enum class EditTab {
    THEME,
    IMAGE,
    TEXT,
    ;

    /** The tab's page in the editor's pager. */
    val page: Int
        get() = ordinal
}

/** Other names the canvas editor files use for the tabs. */
typealias EditPage = EditTab
typealias CanvasEditTab = EditTab
