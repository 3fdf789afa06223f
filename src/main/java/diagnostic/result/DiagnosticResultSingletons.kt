/*
 * Holds fixed composable lambdas for a diagnostic result screen: a bold title, three button labels
 * and a preview. The labels take a RowScope receiver so they can fill a row-scoped content slot
 * such as a button's. Each lambda is created once with the object, so every caller reuses the same
 * instance, and strings resolve at composition time.
 */
package diagnostic.result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.ResourceIds
import theme.AppTheme
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState

/**
 * DiagnosticResultPage 中使用的可组合 lambda
 */
internal object DiagnosticResultSingletons {
    /**
     * lambda-1
     * 作用：粗体标题文本
     */
    val lambda1: @Composable () -> Unit =

        @Composable {
            Text(
                text = stringResource(ResourceIds.resultTitleText),
                fontWeight = FontWeight.Bold,
            )
        }

    /**
     * lambda-2
     * 作用：按钮文字，18sp，使用主题的按钮文字颜色
     */
    val lambda2: @Composable RowScope.() -> Unit =

        @Composable {
            // Copying the ambient style keeps its other attributes and changes only the size; the
            // explicit color overrides the style's color.
            Text(
                text = stringResource(ResourceIds.firstActionText),
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
                color = AppTheme.colors.onPrimary,
            )
        }

    /**
     * lambda-3
     * 作用：按钮文字，18sp
     */
    val lambda3: @Composable RowScope.() -> Unit =

        @Composable {
            // With no color passed, Text uses the style's color or else LocalContentColor from the
            // enclosing component.
            Text(
                text = stringResource(ResourceIds.secondActionText),
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
            )
        }

    /**
     * lambda-4
     * 作用：按钮文字，18sp，使用主题的按钮文字颜色
     */
    val lambda4: @Composable RowScope.() -> Unit =

        @Composable {
            Text(
                text = stringResource(ResourceIds.thirdActionText),
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
                color = AppTheme.colors.onPrimary,
            )
        }

    /**
     * lambda-5
     * 作用：结果页面预览
     */
    private val lambda5: @Composable () -> Unit =

        @Composable {
            // Other DiagnosticUiState fields keep their defaults.
            FailedDiagnostic(
                uiState = DiagnosticUiState(isCompleted = true),
            )
        }
}
