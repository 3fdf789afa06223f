package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The app's theme values for the current composition: colours and text styles by role. */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    /** The same palette under the name some screens use. */
    val appColors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    /** The same palette under its Material name. */
    val colorScheme: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current

    /** This theme, for callers that write `AppTheme.current.colors`. */
    val current: AppTheme get() = this
}

/** The OneUI widgets' name for [AppTheme]. */
object OneUiTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}

/** The screens' name for [AppTheme] (the composable that applies it is ui.theme.EPaperTheme). */
object EPaperTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val colorScheme: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}
