package app.ui

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorTheme
import theme.AppColors

private val roles = AppColors()

/** The colour content is drawn in under this palette. */
val ColorTheme.contentColor: Color get() = roles.contentColor

/** The ripple colour of pressed widgets under this palette. */
val ColorTheme.rippleColor: Color get() = roles.rippleColor
