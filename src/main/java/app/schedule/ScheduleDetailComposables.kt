/*
 * Supplies button row content that shows a localized label, exposed as a ready-made composable
 * lambda.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.resources.ResourceIds

object ScheduleDetailComposables {
    /**
     * stringResource looks the label up during composition, so the text follows the current
     * locale.
     */
    private val ScheduleDetailButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.scheduleDetailButtonText),
        )
    }

    /**
     * The getter returns the same stored lambda on every access.
     */
    val containedBodyButtonLambda: @Composable RowScope.() -> Unit
        get() = ScheduleDetailButtonContent
}
