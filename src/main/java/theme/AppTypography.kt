package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles by role, read through [AppTheme.typography] and [OneUiTheme.typography]. */
@Immutable
class AppTypography(
    val title: TextStyle = TextStyle(fontSize = 19.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252525)),
    val titleLarge: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252525)),
    val titleSmall: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252525)),
    val body: TextStyle = TextStyle(fontSize = 16.sp, color = Color(0xFF252525)),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, color = Color(0xFF252525)),
    val bodyLarge: TextStyle = TextStyle(fontSize = 17.sp, color = Color(0xFF252525)),
    val caption: TextStyle = TextStyle(fontSize = 13.sp, color = Color(0xFF737373)),
    val label: TextStyle = TextStyle(fontSize = 15.sp, color = Color(0xFF252525)),
    val labelDisabled: TextStyle = TextStyle(fontSize = 15.sp, color = Color(0xFF9E9E9E)),
    val labelChecked: TextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFF3E91FF)),
    val buttonText: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val inputText: TextStyle = TextStyle(fontSize = 16.sp, color = Color(0xFF252525)),
    val error: TextStyle = TextStyle(fontSize = 13.sp, color = Color(0xFFE0312E)),
    val errorText: TextStyle = TextStyle(fontSize = 13.sp, color = Color(0xFFE0312E)),
    val pickerText: TextStyle = TextStyle(fontSize = 22.sp, color = Color(0xFF252525)),
    val timePicker: TextStyle = TextStyle(fontSize = 28.sp, color = Color(0xFF252525)),
    val pinInput: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252525)),
    val dialogTitle: TextStyle = TextStyle(fontSize = 19.sp, fontWeight = FontWeight.Bold, color = Color(0xFF252525)),
    val dialogBody: TextStyle = TextStyle(fontSize = 15.sp, color = Color(0xFF252525)),
)

/** The text styles in use; the app provides no other. */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
