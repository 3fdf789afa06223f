package ui.theme

import androidx.compose.material3.Typography

/** Material text styles of the app (the defaults). */
val Typography = Typography()
