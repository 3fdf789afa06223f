/*
 * Draws a clickable tile that fills the space its modifier allows, with an icon centered above a
 * one-line label. The enabled flag only dims the tile through dimmedIf. The click handler is
 * attached the same way in both states. The icon and the text both use the theme's primary text
 * color.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.samsung.uiComponent.ext.dimmedIf
import theme.AppTheme

@Composable
fun DeviceActionButton(
    modifier: Modifier = Modifier,
    text: String = "",
    iconRes: Int = 0,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // clip comes before clickable, so the press indication is drawn inside the 10dp rounded shape
    // and not across the square bounds.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(10.dp))
            .dimmedIf(!enabled)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(iconRes),
            "",
            tint = AppTheme.colors.textPrimary
        )
        // A label wider than the tile is cut to one line and ends with an ellipsis rather than
        // wrapping.
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
