/*
 * Draws the placeholder for an empty content list: a full-size box centres a column holding a bold
 * title and one filled button. Tapping the button only calls onClick, so the caller decides what
 * adding content does.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import buttons.AppButtonDefaults
import buttons.ContainedBodyButton
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import res.R
import theme.AppTheme

@Composable
fun EmptyContentPage(
    modifier: Modifier = Modifier,
    contentType: ContentType = ContentType.ImageContent,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two weighted spacers split the column's leftover height 0.94 to 1.06, so the
            // title and button sit a little above centre. With 1000 px left over, 470 px go above
            // and 530 px below.
            Spacer(modifier = Modifier.weight(0.94f))
            Text(
                text = stringResource(R.string.empty_content_title),
                color = AppTheme.colors.emptyContentText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(36.dp))
            // The label fills add_item_format with the content type's oneItemName, so it follows
            // contentType, which defaults to ImageContent. The colours copy the contained defaults
            // and override only the container and text colours.
            ContainedBodyButton(
                onClick = onClick,
                colors = AppButtonDefaults.containedColors.copy(
                    containerColor = AppTheme.colors.primary,
                    contentColor = Color(0xFFFAFAFF)
                ),
                content = {
                    Text(text = stringResource(R.string.add_item_format, stringResource(contentType.oneItemName)))
                }
            )
            Spacer(modifier = Modifier.weight(1.06f))
        }
    }
}
