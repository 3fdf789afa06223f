package app.ui.theme

import android.content.Context

/** Corner shapes of the OneUI widgets, provided by OneUITheme (no widget reads one yet). */
interface ShapeTokens

/** The shapes OneUITheme uses by default, for [context]. */
class ShapeTokensImpl(private val context: Context) : ShapeTokens
