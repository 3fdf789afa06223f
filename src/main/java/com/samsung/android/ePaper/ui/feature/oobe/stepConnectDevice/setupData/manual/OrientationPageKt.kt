/*
 * Shows the manual-setup step where the user picks portrait or landscape for the device. It keeps
 * no state of its own and reports every choice and navigation action upward as GuideEvent values.
 * OrientationPage reads the selection, the isLoading flag and the load state from the OobeState it
 * is given, so tapping a card only moves the highlight after the caller passes in an updated
 * state. It hands the current orientation and load state to BottomLayoutOrientation, which sends
 * either a reset pair of events for Back or a SetOrientation event for Next.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual

import app.resources.ResourceIds
import appbar.topAppBarSimple
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.AppButton
import buttons.AppButtonDefaults
import card.OneUiCard
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.uiComponent.components.EPaperLoadingPageWithBackground
import drawables.Drawables
import thumbnail.DynamicImage
import app.device.Orientation
import component.OrientationItem
import strings.Strings
import theme.EPaperTheme

/**
 * Every parameter has a default, so a call with no arguments shows a fresh OobeState, keeps Back
 * disabled and ignores all events.
 */
@Composable
fun OrientationPage(
    oobeState: OobeState = OobeState(),
    isBackEnabled: Boolean = false,
    onEvent: (GuideEvent) -> Unit = {},
) {
    // The top bar shows the setup title; the 34dp spacer below sets the content's gap under it.
    Scaffold(
        containerColor = EPaperTheme.colorScheme.surfaceBackgroundApp,
        topBar = { topAppBarSimple(title = { Text(stringResource(ResourceIds.setupTitle)) }) },
        bottomBar = {
            BottomLayoutOrientation(
                orientation = oobeState.orientation,
                isBackEnabled = isBackEnabled,
                loadState = oobeState.stateIndicator,
                onEventOOBE = onEvent
            )
        }
    ) { innerPadding ->

        Box(modifier = Modifier.fillMaxSize()) {
            // innerPadding is applied before the 10dp side inset, so the content stays clear of
            // both the top bar and the bottom button row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .padding(horizontal = 10.dp, vertical = 0.dp)
            ) {
                // With weight(1f), this column takes whatever height the outer column has left
                // after its other children.
                Column(modifier = Modifier.weight(1f)) {
                    Spacer(modifier = Modifier.height(34.dp))

                    Text(
                        text = stringResource(Strings.selectOrientation),
                        style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp),
                        modifier = Modifier.padding(horizontal = 28.dp)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    OneUiCard(modifier = Modifier.fillMaxWidth()) {
                        // The 24dp spacers above and below the row give the card equal top and
                        // bottom margins around the two choices.
                        Spacer(modifier = Modifier.height(24.dp))

                        // Both items have weight 1f, so they split the width left after the 12dp
                        // side padding and the 8dp gap. For example, a 300dp row gives (300 - 24 -
                        // 8) / 2 = 134dp to each item. Each card is selected by comparing
                        // oobeState.orientation with its own value. Its onCheckedChange ignores
                        // the checked flag and always sends its own orientation, so tapping the
                        // card that is already selected sends the same event again.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Portrait Card
                            OrientationItem(
                                modifier = Modifier.weight(1f),
                                orientation = Orientation.Portrait,
                                selected = oobeState.orientation == Orientation.Portrait,
                                image = DynamicImage.ImageResource(Drawables.orientationPortrait),
                                onCheckedChange = {
                                    onEvent(GuideEvent.OrientationType(Orientation.Portrait))
                                }
                            )

                            // This is the fixed gap between the two cards and is counted before
                            // the weights divide the remaining width.
                            Spacer(modifier = Modifier.width(8.dp))

                            // Landscape Card
                            OrientationItem(
                                modifier = Modifier.weight(1f),
                                orientation = Orientation.Landscape,
                                selected = oobeState.orientation == Orientation.Landscape,
                                image = DynamicImage.ImageResource(Drawables.orientationLandscape),
                                onCheckedChange = {
                                    onEvent(GuideEvent.OrientationType(Orientation.Landscape))
                                }
                            )
                        }

                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }

            // Progress drawn on top of the page content
            if (oobeState.isLoading) {
                // The overlay comes after the column inside the Box, so it is drawn above the
                // cards. It follows oobeState.isLoading, which is separate from the stateIndicator
                // that disables the buttons.
                EPaperLoadingPageWithBackground()
            }
        }
    }
}

/**
 * Defaults to Portrait and WAITING. The caller must supply onEventOOBE, because both buttons
 * report only through it.
 */
@Composable
fun BottomLayoutOrientation(
    orientation: Orientation = Orientation.Portrait,
    isBackEnabled: Boolean = false,
    loadState: LoadState = LoadState.WAITING,
    onEventOOBE: (GuideEvent) -> Unit
) {
    // The bottom padding equals the navigation-bar inset, so the 50dp button row sits above the
    // system bar. The two 0.5 weights split the width equally between Back and Next.
    Row(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button: clears the data type and resets the orientation
        AppButton(
            onClick = {
                onEventOOBE(GuideEvent.TypeDataGet(null))
                onEventOOBE(GuideEvent.OrientationType(Orientation.Portrait))
            },
            modifier = Modifier.weight(0.5f),
            enabled = loadState != LoadState.LOADING && isBackEnabled,
            colors = AppButtonDefaults.colors.copy(
                borderColor = Color.Transparent,
                disabledContainerColor = EPaperTheme.colorScheme.fontColor
            )
        ) {
            // The label colour follows the button's enabled state.
            Text(
                text = stringResource(Strings.back),
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
                color = if (loadState != LoadState.LOADING && isBackEnabled) {
                    // Back works only when isBackEnabled is true and the load state is not
                    // LOADING. For example, isBackEnabled true with LOADING gives the disabled
                    // colour. Its click sends TypeDataGet(null) first and
                    // OrientationType(Portrait) second, in that order.
                    EPaperTheme.colorScheme.fontColor
                } else {
                    // This expression repeats the button's enabled condition, so the two must be
                    // changed together or the label and button state will disagree.
                    EPaperTheme.colorScheme.fontColorDisabled
                }
            )
        }

        // Next button
        AppButton(
            onClick = {
                onEventOOBE(GuideEvent.SetOrientation(orientation))
            },
            modifier = Modifier.weight(0.5f),
            enabled = loadState != LoadState.LOADING,
            colors = AppButtonDefaults.colors.copy(
                borderColor = Color.Transparent,
                disabledContainerColor = EPaperTheme.colorScheme.fontColor
            )
        ) {
            // Next sends the orientation passed in from oobeState, which is the selection the
            // caller last confirmed, not a tap still waiting for a new state. Unlike Back, it
            // ignores isBackEnabled.
            Text(
                text = stringResource(Strings.next),
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
                color = if (loadState != LoadState.LOADING) {
                    // This condition mirrors the Next button's enabled expression, so the label
                    // greys out exactly while the load state is LOADING.
                    EPaperTheme.colorScheme.fontColor
                } else {
                    EPaperTheme.colorScheme.fontColorDisabled
                }
            )
        }
    }
}
