/*
 * Shows a bottom-anchored dialog whose card slides up and fades in, and slides down and fades out,
 * when the caller toggles visible. Showing is two-staged: visible=true adds the platform Dialog to
 * composition, then the card animates in after its first frame. On visible=false only the
 * animation runs. The Dialog itself is removed once the exit animation has disposed the card's
 * content. getDialogWindow reaches the hosting window so its dim and gravity can be set.
 */
package com.samsung.core_ui.dialog

import android.view.Gravity
import android.view.Window
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.graphics.Color
import provider.ProvideContainerColor
import theme.AppTheme

/**
 * 기본 Dialog 컴포저블
 * @param modifier 모디파이어
 * @param visible 다이얼로그 표시 여부 (애니메이션 시작용)
 * @param colors 다이얼로그 색상 설정
 * @param properties 다이얼로그 속성
 * @param onDismissRequest 다이얼로그 닫기 요청 시 호출되는 콜백
 * @param contentPadding 다이얼로그 내부 패딩
 * @param content 다이얼로그 내용
 */
@Composable
fun BaseDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    colors: BaseDialogColors = baseDialogColors(),
    properties: DialogProperties = DialogProperties(
        usePlatformDefaultWidth = false
    ),
    onDismissRequest: () -> Unit,
    contentPadding: PaddingValues = DialogLayoutTokens.contentPadding,
    content: @Composable () -> Unit
) {
    // 다이얼로그 표시 상태 관리
    var isDialogShown by remember { mutableStateOf(false) }

    // visible 변경 감지 - 표시 상태 업데이트
    LaunchedEffect(visible) {
        // Only the true edge is handled here. Turning visible off leaves isDialogShown set, so the
        // Dialog stays up long enough to play the exit animation; the reset happens in onDispose
        // below.
        if (visible) {
            isDialogShown = true
        }
    }

    // 다이얼로그가 필요한 경우에만 표시
    if (isDialogShown) {
        // onDismissRequest is only forwarded. The dialog stays open until the caller sets visible
        // to false.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            // 윈도우 스타일 조정
            getDialogWindow()?.run {
                // This runs on every recomposition of the dialog content. The window is dimmed
                // lightly and pinned to the bottom edge, which is where the vertical slide below
                // starts and ends.
                setDimAmount(0.18f)
                setGravity(Gravity.BOTTOM)
            }

            // Box로 감싸서 크기와 정렬 제어
            BoxWithConstraints(
                modifier = modifier,
                contentAlignment = Alignment.Center,
                propagateMinConstraints = false
            ) {
                // 화면 크기에 따른 적절한 모디파이어 결정
                val adaptiveModifier = when {
                    // Example: a 400dp-wide window matches this branch, so the card fills the
                    // width minus the compact padding. A 600dp window falls to the next branch,
                    // where the card is fixed at 364dp wide.
                    maxWidth <= 479.dp -> {
                        Modifier
                            .fillMaxWidth()
                            .padding(DialogLayoutTokens.compactPadding)
                    }

                    maxWidth > 479.dp -> {
                        Modifier
                            .width(364.dp)
                            .padding(DialogLayoutTokens.mediumPadding)
                    }

                    else -> Modifier
                }

                // 내부 애니메이션 상태 관리를 위한 변수
                // AnimatedVisibility의 visible 속성은 내부 상태와 외부 visible 상태를 모두 고려해야 함
                val animationVisible = remember { mutableStateOf(false) }

                // 초기 진입 애니메이션
                LaunchedEffect(Unit) {
                    // The flag starts false and flips only after the first composition. This lets
                    // AnimatedVisibility see a false-to-true change and play the enter transition
                    // instead of appearing already shown.
                    animationVisible.value = true
                }

                // 프리뷰(인스펙션 모드)에서는 항상 표시, 그 외에는 진입 상태와 visible 상태를 함께 반영
                val shouldShow = LocalInspectionMode.current || (animationVisible.value && visible)

                // The slide offset lambda returns the full height, so the card starts and ends one
                // card-height below its resting place. Both slides take 300ms, while the fade is
                // shorter: 150ms in and 100ms out. As a result, opacity settles before the
                // movement does.
                Box(
                    modifier = Modifier.then(adaptiveModifier),
                    contentAlignment = Alignment.Center
                ) {
                    // 슬라이드 + 페이드 애니메이션
                    AnimatedVisibility(
                        visible = shouldShow,
                        enter = slideInVertically(
                            animationSpec = tween(
                                durationMillis = 300,
                                easing = CubicBezierEasing(0.17f, 0.17f, 0.2f, 1.0f)
                            )
                        ) { it } +
                                fadeIn(
                                    animationSpec = tween(
                                        durationMillis = 150,
                                        easing = CubicBezierEasing(0.17f, 0.17f, 0.2f, 1.0f)
                                    )
                                ),
                        exit = slideOutVertically(
                            animationSpec = tween(
                                durationMillis = 300,
                                easing = CubicBezierEasing(0.17f, 0.17f, 0.2f, 1.0f)
                            )
                        ) { it } +
                                fadeOut(
                                    animationSpec = tween(
                                        durationMillis = 100,
                                        easing = CubicBezierEasing(0.17f, 0.17f, 0.2f, 1.0f)
                                    )
                                ),
                    ) {
                        Surface(
                            modifier = Modifier,
                            shape = DialogLayoutTokens.dialogShape,
                            color = colors.background,
                            shadowElevation = DialogLayoutTokens.dividerThickness,
                        ) {
                            Box(
                                modifier = Modifier
                                    .padding(contentPadding)
                                    .wrapContentSize(),
                            ) {
                                // content is wrapped so that it receives colors.background as its
                                // container color, matching the Surface it sits on.
                                ProvideContainerColor(colors.background) {
                                    content()
                                }
                            }
                        }

                        // 컴포지션 해제 시 다이얼로그 숨김
                        DisposableEffect(Unit) {
                            // AnimatedVisibility removes its content only after the exit
                            // transition finishes, so this fires at the end of the slide-out.
                            // Clearing isDialogShown then removes the Dialog. If visible returns
                            // to true mid-exit, the animation reverses and this does not fire.
                            onDispose {
                                isDialogShown = false
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Defaults the background to the theme's dialogBackground color; it must be called from a
 * composable because it reads AppTheme.
 */
@Composable
fun baseDialogColors(
    background: Color = AppTheme.colors.dialogBackground,
): BaseDialogColors = BaseDialogColors(
    background = background,
)

/**
 * Dialog의 Window 프로퍼티에 접근할 수 있는 헬퍼 함수
 */
@Composable
fun getDialogWindow(): Window? {
    // Inside a Compose Dialog the current view's parent is the dialog layout, which implements
    // DialogWindowProvider. Outside a dialog the cast fails and the result is null, so callers
    // must handle a missing window.
    val view = LocalView.current
    return (view.parent as? DialogWindowProvider)?.window
}
