/*
 * Builds the screen for picking one content item to add to a preset: a top bar, a filter row, a
 * body that switches between loading and the content, and a bottom bar with two buttons. State
 * arrives as a lambda that is called wherever a value is needed. Every user action goes back out
 * through onIntent as a PresetAddContentAction, so this composable holds no state of its own. The
 * body is drawn by a PresetContentSection built from the same two lambdas.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.FilterContentComponent
import app.resources.ResourceIds
import theme.AppTheme

@Composable
internal fun PresetAddContentPage(
    modifier: Modifier = Modifier,
    uiState : () -> PresetAddContentUiState,
    onIntent : (PresetAddContentAction)-> Unit
){
    val backgroundColor = AppTheme.colors.background
    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                navigationIcon = {
                    Icon(
                        painter = painterResource(ResourceIds.iconCancel2),
                        contentDescription = null,
                        tint = AppTheme.colors.textPrimary
                    )
                },
                onNavigationClick = {
                    onIntent(PresetAddContentAction.ExitSelectContent)
                }
            )
        },
        bottomBar = {
            Row (
                modifier = Modifier
                    .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                // Both buttons take weight 1f, so they split the row width left after the 24 dp
                // side padding equally. The row's bottom padding equals the navigation bar inset,
                // which keeps them above the system bar.
                ContainedButton(
                    onClick = {
                        onIntent(PresetAddContentAction.ExitSelectContent)
                    },
                    modifier = Modifier.weight(1f),
                    colors = ContainedButtonDefaults.containedButtonColors().copy(containerColor = Color.Transparent)
                ){
                    Text(
                        text = stringResource(ResourceIds.idCancel)
                    )
                }

                // Add is enabled only while the state holds a non-null selectedContent, so
                // AddContent cannot be sent without a selection.
                ContainedButton(
                    onClick = {
                        onIntent(PresetAddContentAction.AddContent)
                    },
                    modifier = Modifier.weight(1f),
                    colors = ContainedButtonDefaults.containedButtonColors().copy(containerColor = Color.Transparent),
                    enabled = uiState().selectedContent != null
                ){
                    Text(
                        text = stringResource(ResourceIds.idAddToPreset)
                    )
                }


            }
        },
        containerColor = backgroundColor
    ) { paddings ->
        Column (
            modifier = Modifier
                .padding(top = paddings.calculateTopPadding(), bottom = paddings.calculateBottomPadding()),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Only the Scaffold's top and bottom paddings are applied to this column, which places
            // it between the two bars. Changing the filter sends ChangeFilter, and the new
            // filteredContents come back through uiState.
            FilterContentComponent(
                currentFilter = uiState().currentFilter,
                changeFilter = { onIntent(PresetAddContentAction.ChangeFilter(it)) },
            )

            // A change of isLoading cross-fades the old and new body. The content lambda receives
            // the target value as it, so during the fade both the loading page and the grid or
            // empty text are drawn.
            AnimatedContent(
                targetState = uiState().isLoading,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = "",
            ) {
                // renderContent is an AnimatedContentScope extension declared inside
                // PresetContentSection. with brings the section into scope, and this lambda
                // supplies the AnimatedContentScope receiver. A new section holding only the two
                // lambdas is built each time.
                with(PresetContentSection(uiState, onIntent)) {
                    renderContent(it)
                }
            }
        }
    }

}
