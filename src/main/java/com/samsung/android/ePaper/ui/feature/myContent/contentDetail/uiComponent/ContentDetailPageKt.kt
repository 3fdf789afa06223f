/*
 * Shows one content item as a full-screen swipeable image gallery with a top bar, an action bar
 * and previous/next arrows. The caller owns all the data: uiState supplies the name, favorite
 * flag, delete-dialog flag, id and image list, and the page only reports user actions back. Edit
 * and preview presses go to plain callbacks, while post, favorite, delete and the delete-dialog
 * show/hide presses become ContentDetailEffect values sent through onIntent. The pager position
 * lives in its own remembered state, which the arrow buttons read and move by launching animations
 * in a composition-bound coroutine scope.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent

import logging.AppLogger

import appbar.topAppBarSimple
import resources.R
import theme.AppTheme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailEffect
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailUiState
import androidx.compose.runtime.rememberCoroutineScope as rememberComposeCoroutineScope

import kotlinx.coroutines.launch

/**
 * Holds no state of its own besides the pager position and coroutine scope, so it recomposes from
 * whatever uiState the caller passes; the three navigation callbacks default to doing nothing.
 */
@Composable
fun ContentDetailPage(
    uiState: ContentDetailUiState,
    onIntent: (ContentDetailEffect) -> Unit,
    onBackClick: () -> Unit = {},
    onEditClick: () -> Unit = {},
    onPreviewClick: () -> Unit = {}
) {
    // The scope is tied to this composable, so scroll animations started from button clicks are
    // cancelled when the page leaves composition; it is needed because animateScrollToPage
    // suspends and onClick cannot.
    val scope = rememberComposeCoroutineScope()
    // The bottom bar is padded by the navigation bar inset so its buttons sit above the system
    // navigation, and the delete dialog shows only while the caller sets showDeleteContent.
    Scaffold(
        modifier = Modifier,
        topBar = {
            topAppBarSimple(
                onClickBack = onBackClick,
                title = { Text(text = uiState.content.contentName) },
                actions = {
                    IconContent(
                        iconResId = R.drawable.ic_detail_28dp,
                        contentDescription = R.string.id_detail,
                        onClick = {})
                }
            )
        },
        bottomBar = {
            val bottomPadding =
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ContentDetailActionBar(
                modifier = Modifier
                    .padding(bottom = bottomPadding),
                isFavorite = uiState.content.isFavorite,
                showDeleteDialog = uiState.showDeleteContent,
                onClick = { actionBarIntent ->
                    when (actionBarIntent) {
                        is ContentDetailBarIntent.EditContentBarIntent -> onEditClick.invoke()
                        is ContentDetailBarIntent.PreviewContentBarIntent -> onPreviewClick.invoke()
                        is ContentDetailBarIntent.PostContentBarIntent -> onIntent.invoke(
                            ContentDetailEffect.PostContentEffect
                        )

                        is ContentDetailBarIntent.FavoriteContentBarIntent -> onIntent.invoke(
                            ContentDetailEffect.SetFavoriteContentEffect
                        )

                        is ContentDetailBarIntent.DeleteContentBarIntent -> onIntent.invoke(
                            ContentDetailEffect.DeleteContentEffect
                        )

                        is ContentDetailBarIntent.ShowDeleteContentBarIntent -> onIntent.invoke(
                            ContentDetailEffect.ShowDeleteDialogEffect
                        )

                        is ContentDetailBarIntent.HideDeleteContentDialogIntent -> onIntent.invoke(
                            ContentDetailEffect.HideDeleteDialogEffect
                        )
                    }
                }
            )
        },
        containerColor = AppTheme.colors.background,
        content = { contentPadding ->
            val pagerState = rememberPagerState(pageCount = { uiState.content.images.size })
            Box {
                // Page count is read through a lambda, so the pager follows a new images list
                // without being re-remembered; contentPadding keeps the pages clear of the top and
                // bottom bars.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                ) { index ->
                    AppLogger.i("AAA index: $index")
                    // Keying on the content id makes Compose drop and recreate the image when a
                    // different content item arrives, instead of reusing the node from the
                    // previous one.
                    key(uiState.content.id) {
                        // getOrNull gives a null model rather than throwing if the index is past
                        // the list; the description is built from the zero-based index, so the
                        // first image gets 0.
                        AsyncImage(
                            model = uiState.content.images.getOrNull(index),
                            contentDescription = stringResource(
                                R.string.content_image_description,
                                index
                            ),
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
                // With zero or one image there is nowhere to page to, so both arrows are left out.
                if (uiState.content.images.size > 1) {
                    // Disabled and drawn at 20% opacity on the first page, so a click never asks
                    // for page -1; from page 2 it animates to page 1.
                    IconButton(
                        onClick = {
                            scope.launch {
                                pagerState.animateScrollToPage(
                                    page = pagerState.currentPage - 1
                                )
                            }
                        },
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.CenterStart)
                            .alpha(
                                if (pagerState.currentPage != 0) {
                                    1f
                                } else {
                                    .2f
                                }
                            ),
                        enabled = pagerState.currentPage != 0
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_chev),
                            contentDescription = null
                        )
                    }
                    // Mirrors the previous button: with 3 images the pages are 0 to 2, so this
                    // stays enabled on pages 0 and 1 and turns off on page 2.
                    IconButton(
                        onClick = {
                            scope.launch {
                                pagerState.animateScrollToPage(
                                    page = pagerState.currentPage + 1
                                )
                            }
                        },
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.CenterEnd)
                            .alpha(
                                if (pagerState.currentPage < uiState.content.images.size - 1) {
                                    1f
                                } else {
                                    .2f
                                }
                            ),
                        enabled = pagerState.currentPage < uiState.content.images.size - 1
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_chev),
                            contentDescription = null,
                            modifier = Modifier
                                .graphicsLayer {
                                    // Both arrows use the same chevron drawable; turning it 180
                                    // degrees makes this one point the opposite way from the
                                    // previous button's.
                                    rotationZ = 180f
                                }
                        )
                    }
                }
            }
        },
    )
}
