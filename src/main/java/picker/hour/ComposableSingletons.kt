package picker.hour

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import java.time.LocalTime

/**
 * Internal object that holds the composable lambdas for the [HourPicker] composable.
 */
internal object ComposableSingletons {

    /**
     * Composable lambda used to draw a [Long] [HourPicker] item as single-line text that is
     * clickable only while selected.
     */
    val longItemLambda: @Composable LazyItemScope.(Long, Boolean) -> Unit = { value, selected ->
        Text(
            text = value.toString(),
            modifier = Modifier.clickable(enabled = selected) {},
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * Composable lambda used to draw an [Int] [HourPicker] item as single-line text that is
     * clickable only while selected.
     */
    val intItemLambda: @Composable LazyItemScope.(Int, Boolean) -> Unit = { value, selected ->
        Text(
            text = value.toString(),
            modifier = Modifier.clickable(enabled = selected) {},
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * Composable lambda that shows an [HourPicker] with the default configuration, set to the
     * current time of day.
     */
    private val previewLambda: @Composable () -> Unit = {
        val minutesOfDay = remember {
            // Minutes since midnight, in 0..1439: at 14:35 this gives 14 * 60 + 35 = 875. The
            // value sits inside remember, so it is computed once and the preview keeps its start
            // time across recompositions.
            val now = LocalTime.now()
            MinuteOfDayState((now.hour * 60 + now.minute).toLong())
        }
        HourPicker(config = hourPickerConfig(), state = minutesOfDay)
    }
}
