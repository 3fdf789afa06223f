/*
 * Loads a template catalogue once and shows it as category rows that can be filtered by
 * orientation. TemplatesPage starts the load on an IO coroutine and reports progress and results
 * only as TemplatesIntent values sent through onTemplatesEvent. It then draws either a loading
 * page or the list, depending on the state passed back in. FilterComponent turns the two
 * orientation toggles into ChangeOrientation intents. ListTemplateRow draws one category: its
 * header sends GetDataByType and then calls onTemplatesEmpty, and its thumbnails pass the template
 * name to onSearchTextChange.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.TemplateCategory
import com.samsung.android.ePaper.util.extension.getListTemplate
import com.samsung.android.ePaper.util.extension.getTemplateNames
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.TrackListState
import thumbnail.DynamicImage
import imageview.ImageItem
import app.device.Orientation
import resources.R
import theme.AppTheme
import toggle.ToggleButton
import toggle.ToggleGroup
import appbar.topAppBarSimple
import kotlinx.collections.immutable.toImmutableList
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun TemplatesPage(
    state: TemplatesUiState = TemplatesUiState(),
    onTemplatesEvent: (TemplatesIntent) -> Unit = {},
    onTemplatesEmpty: () -> Unit = {},
    onSearchTextChange: (String) -> Unit = {},
    onDefaultAction: () -> Unit = {}
) {
    val context = LocalContext.current
    // Loads the template list once in the background; loading is only reset here on failure
    LaunchedEffect(Unit) {
        // This is a child of the LaunchedEffect scope, so it is cancelled when the page leaves
        // composition. Every onTemplatesEvent call below runs on an IO thread, not the main
        // thread.
        launch(Dispatchers.IO) {
            try {
                // This is sent before any reading starts, so the else branch below shows
                // EPaperLoadingPage for the whole load.
                onTemplatesEvent(TemplatesIntent.Loading(true))
                val templateNames = getTemplateNames(context)
                val listTemplates = getListTemplate(templateNames).toImmutableList()
                // Nothing on this path sends Loading(false). Leaving the loading page after a
                // successful load therefore depends on how the handler applies UpdateData.
                onTemplatesEvent(TemplatesIntent.UpdateData(listTemplates))
            } catch (e: Exception) {
                onTemplatesEvent(TemplatesIntent.Loading(false))
                // Loading(false) has already been sent by this point, so a load cancelled mid-way
                // still clears the flag before the cancellation is rethrown to end the coroutine
                // normally.
                if (e is CancellationException) throw e
                Log.e("TemplatesPage", "Failed to load templates", e)
            }
        }
    }

    // The whole screen switches on this flag, so the scaffold, filter and list are not composed at
    // all while loading.
    if (!state.loading) {
        // This state is remembered inside the branch, so it is discarded whenever loading turns
        // true again. After a reload the list starts at the top.
        val listState = rememberLazyListState()
        TrackListState(listState, "template:list")
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                topAppBarSimple(
                    title = { Text(stringResource(R.string.label_design_title)) },
                    onBackClick = onDefaultAction
                )
            },
            containerColor = AppTheme.colors.background
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // A null currentFilter leaves both toggles unselected.
                FilterComponent(
                    orientation = state.currentFilter,
                    onOrientationChange = { orientation ->
                        onTemplatesEvent(TemplatesIntent.ChangeOrientation(orientation))
                    }
                )
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(10.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Compose requires keys to be unique within the list, so two categories with
                    // the same id would crash it. Stable keys also let animateItem animate rows
                    // that move or disappear when the filter changes.
                    items(
                        items = state.templatesFilter,
                        key = { category -> category.id }
                    ) { category ->
                        ListTemplateRow(
                            modifier = Modifier.animateItem(),
                            categories = category,
                            onEvent = onTemplatesEvent,
                            onDismiss = onTemplatesEmpty,
                            onQueryChange = onSearchTextChange
                        )
                    }
                }
            }
        }
    } else {
        EPaperLoadingPage()
    }
}

@Composable
private fun FilterComponent(
    orientation: Orientation?,
    onOrientationChange: (Orientation) -> Unit
) {
    // Tapping an already selected toggle still sends ChangeOrientation for it. Nothing here can
    // clear the selection back to null.
    ToggleGroup {
        ToggleButton(
            selected = orientation == Orientation.Portrait,
            onClick = {
                onOrientationChange(Orientation.Portrait)
            },
            content = { Text(Orientation.Portrait.name) }
        )

        ToggleButton(
            selected = orientation == Orientation.Landscape,
            onClick = {
                onOrientationChange(Orientation.Landscape)
            },
            content = { Text(Orientation.Landscape.name) }
        )
    }
}

@Composable
private fun ListTemplateRow(
    modifier: Modifier = Modifier,
    categories: TemplateCategory,
    onEvent: (TemplatesIntent) -> Unit = {},
    onDismiss: () -> Unit = {},
    onQueryChange: (String) -> Unit = {}
) {
    // Each category row keeps its own horizontal scroll state, tied to the category key of the
    // outer list.
    val rowState = rememberLazyListState()
    TrackListState(rowState, "templateRow:list")
    Column(
        modifier = modifier
    ) {
        // The click has no ripple because indication is null. GetDataByType is sent before
        // onDismiss, so the handler sees the category type before the dismiss callback runs.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onEvent(TemplatesIntent.GetDataByType(categories.type))
                        onDismiss()
                    }
                )
        ) {
            // Weight 1f gives the name all the width left over, which keeps the search icon pinned
            // to the end of the row.
            Text(
                text = categories.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall.copy(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp
                )
            )
            Spacer(Modifier.width(14.dp))
            Icon(
                painterResource(R.drawable.ic_search),
                contentDescription = "",
                tint = AppTheme.colors.iconTint
            )
        }
        Spacer(Modifier.height(10.dp))
        LazyRow(
            state = rowState,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Template ids must be unique within one category, because they key this row.
            items(
                items = categories.templates,
                key = { item -> item.id }
            ) { item ->
                ImageItem(
                    Modifier.then(
                        if (item.orientation == Orientation.Landscape) {
                            // Landscape thumbnails are 165 by 107 dp, a wide ratio of about 1.54.
                            Modifier.size(DpSize(165.dp, 107.dp))
                        } else {
                            // Every other orientation, including null, gets the tall 107 by 164 dp
                            // size, a ratio of about 0.65.
                            Modifier.size(DpSize(107.dp, 164.dp))
                        }
                    ),
                    DynamicImage.ImageUrl(item.thumbnail),
                    "",
                    RoundedCornerShape(0.dp)
                ) {
                    // The click passes the template's name, not its id, as the search text.
                    onQueryChange(item.name)
                }
            }
        }
    }
}
