/*
 * Shows a scrollable horizontal row of round font samples that slides open from the top only while
 * the font tab is the selected chip. Each name in typefaces becomes a 34 dp circle drawing "Aa" in
 * that typeface, loaded through FontCache with the current context. The name equal to
 * selectedTypeface is drawn inverted, white on black, and all others black on light gray. A tap
 * only calls onFontChange with that name, so the highlight moves once the caller passes the name
 * back as selectedTypeface.
 */
package textEditor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.FontCache

/**
 * Declared on ColumnScope, so it can only be called from inside a Column.
 */
@Composable
fun ColumnScope.FontSelector(modifier : Modifier = Modifier, selectedChip : TextStyleTab, typefaces : List<String>, selectedTypeface : String, onFontChange : (String) -> Unit) {
    // FontCache.getTypeface needs an Android context, read here once per composition.
    val context = LocalContext.current

    AnimatedVisibility (visible = selectedChip == TextStyleTab.FONT,
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(shrinkTowards = Alignment.Top)) {
        LazyRow (modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment =  Alignment.CenterVertically) {
            // No key is given, so items are tracked by position; duplicate names each get a
            // circle, and all of them highlight together when they match.
            items(typefaces) { typeface ->
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(if (typeface == selectedTypeface) Color.Black else Color.LightGray, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The click target is the clipped text area, at most 24 dp high, not the whole
                    // 34 dp circle, so taps on the circle's rim do nothing.
                    Text(
                        "Aa",
                        modifier = Modifier
                            .height(24.dp)
                            .wrapContentHeight()
                            .clip(CircleShape)
                            .clickable { onFontChange(typeface) }
                            .wrapContentWidth(),
                        color = if (typeface == selectedTypeface) Color.White else Color.Black,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(FontCache.getTypeface(context, typeface)),
                        textAlign = TextAlign.Center,
                    )
                }

            }
        }
    }
}
