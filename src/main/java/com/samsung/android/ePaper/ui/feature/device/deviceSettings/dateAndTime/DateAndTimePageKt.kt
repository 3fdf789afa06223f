/*
 * Renders the date and time settings screen as a scaffold with a back-navigating top bar and a
 * lazy list of three cards: automatic date and time, NTP and DST. The state arrives as a lambda
 * and is read inside each list item, and every card reports user actions through the same onEvent
 * callback. While the page is loading or the device is asleep, the item state is set to disabled
 * for the list. While loading, a loading page is also drawn over the list.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.device.component.DeviceAutoDateTimeSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.DSTSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.NTPSettingCard as ShowNtpSettingCard
import com.samsung.uiComponent.components.EPaperLoadingPage
import ui.list.ItemState
import ui.list.LocalItemState
import theme.AppTheme
import com.samsung.base.common.Marker

@Composable
fun DateAndTimePage(
    modifier: Modifier = Modifier,
    onNavigateUp: () -> Unit,
    uiState: () -> DateAndTimeUiState,
    onEvent: (Marker) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                title = { Text(text = stringResource(R.string.date_and_time)) },
                onClickNavIcon = onNavigateUp,
            )
        },
        content = { paddingValues ->
            Box(
                contentAlignment = Alignment.Center,
            ) {
                // Settings can't be edited while loading or while the device sleeps.
                val itemState =
                    if (uiState().isLoading || uiState().isSleep) ItemState.DISABLE else ItemState.EDITABLE
                // The item state is provided as a composition local rather than a parameter, so
                // any composable under DateAndTimeContent that reads LocalItemState sees DISABLE
                // or EDITABLE without extra plumbing.
                CompositionLocalProvider(
                    LocalItemState provides itemState,
                ) {
                    DateAndTimeContent(
                        paddingValues = paddingValues,
                        uiState = uiState,
                        onEvent = onEvent,
                    )
                }
                // Declared after the content in the same Box, so the loading page is drawn on top
                // of the list and centred by the Box's alignment.
                if (uiState().isLoading) EPaperLoadingPage()
            }
        },
        containerColor = AppTheme.colors.background,
    )
}

@Composable
private fun DateAndTimeContent(
    paddingValues: PaddingValues,
    uiState: () -> DateAndTimeUiState,
    onEvent: (Marker) -> Unit,
) {
    // The scaffold's paddingValues keep the list clear of the top bar. contentPadding adds 10dp at
    // the sides and 20dp at the bottom inside the scrollable area, and the cards are spaced 20dp
    // apart.
    LazyColumn(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(paddingValues),
        contentPadding =
            PaddingValues(
                start = 10.dp,
                top = 0.dp,
                end = 10.dp,
                bottom = 20.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        content = {
            buildItems(uiState, onEvent)
        },
    )
}

/**
 * Each item calls uiState() inside its own content lambda, so the state is read when that item
 * composes, not when the list of items is declared.
 */
private fun LazyListScope.buildItems(
    uiState: () -> DateAndTimeUiState,
    onEvent: (Marker) -> Unit,
) {
    item {
        DeviceAutoDateTimeSettingCard(
            onEvent = onEvent,
            autoDateTime = uiState().deviceSetting.autoDateTime,
        )
    }
    item {
        // ShowNtpSettingCard is the import alias for NTPSettingCard.
        ShowNtpSettingCard(
            onEvent = onEvent,
            settings = uiState().deviceSetting.ntpSettings,
        )
    }
    item {
        DSTSettingCard(
            onEvent = onEvent,
            dstSettings = uiState().deviceSetting.dstSettings,
        )
    }
}
