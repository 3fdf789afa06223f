package style

/** How canvas items are drawn and hit-tested: the editor's scale, offset and edit mode. */
typealias ItemStyle = editor.EditorInfo
