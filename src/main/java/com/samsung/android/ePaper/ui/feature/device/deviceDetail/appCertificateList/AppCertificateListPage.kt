/*
 * Renders the certificate screen from an AppCertListUiState: a top bar whose navigation icon calls
 * onNavigateUp, above a padded card that lists each certificate's name and description.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import card.OneUiCard
import com.samsung.base.common.Marker
import ui.list.OneUiListItemStrings
import theme.AppTheme

@Composable
fun AppCertificatePage(
    modifier: Modifier = Modifier,
    uiState: AppCertListUiState,
    onNavigateUp: () -> Unit,
    onEvent: (Marker) -> Unit
) {
    // The scaffold padding is applied first so the card clears the top bar, and then 10 dp is
    // added on each side.
    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                navigationIcon = AppCertificateListSingletons.iconContentLambda,
                navigationAction = onNavigateUp
            )
        },
        containerColor = AppTheme.appColors.background
    ) { paddingValues ->
        OneUiCard(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 10.dp),
        ) {
            LazyColumn {
                // The top divider shows only from index 1 on, so three certificates give two
                // dividers, and an empty list leaves the card empty.
                itemsIndexed(uiState.certLists) { index, cert ->
                    OneUiListItemStrings(
                        isTopDividerVisible = index > 0,
                        onClick = {},
                        title = cert.name,
                        subtitle = cert.desc
                    )
                }
            }
        }
    }
}
