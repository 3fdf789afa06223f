/*
 * Draws the applying-data body: a loading indicator above a bold message, stacked from the top and
 * aligned to the start edge. The caller supplies PaddingValues, and they are applied inside the
 * background so the screen color also fills the padded area.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.samsung.uiComponent.components.EPaperLoadingCircleSamsungLottie as LoadingIndicator
import app.resources.ResourceIds
import theme.AppTheme

@Composable
internal fun ApplyDataPageLambda4(
    paddingValues: PaddingValues,
) {
    // Modifier order matters here: background and fillMaxSize come first so the color covers the
    // inset area, then the caller's padding and a further 10.dp stack, so a 56.dp top inset puts
    // the content 66.dp down.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.screenBackground)
            .fillMaxSize()
            .padding(paddingValues)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // LoadingIndicator is the EPaperLoadingCircleSamsungLottie alias, and its corners are
        // clipped to a 26.dp radius over a transparent background.
        LoadingIndicator(
            Modifier
                .clip(RoundedCornerShape(26.dp))
                .background(Color.Transparent),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // This horizontal 16.dp adds to the column's 10.dp, so the message starts 26.dp inside the
        // caller's padding while the indicator starts at 10.dp.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            text = stringResource(ResourceIds.applyingDataMessage),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
