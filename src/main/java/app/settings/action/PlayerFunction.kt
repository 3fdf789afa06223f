package app.settings.action

/**
 * The USB player controls a display offers: the next or the previous content.
 */
enum class PlayerFunction {
    NEXT,
    PREVIOUS
}
