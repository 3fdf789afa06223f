package textEditor

// Option panels that the text style bar can open
enum class TextStyleTab { FONT, COLOR }
