package app.device

// steps: number of discrete positions between the ends of the range
sealed class ImageSetting(val range: ClosedFloatingPointRange<Float>, val steps: Int) {
    /**
     * Every entry sets steps to span minus one, so values land 1.0 apart, e.g. Brightness -5, -4,
     * … 5.
     */
    data object Brightness : ImageSetting(-5.0f..5.0f, 9)
    data object Color : ImageSetting(0f..50f, 49)
    data object Contrast : ImageSetting(0f..50f, 49)
    data object Gamma : ImageSetting(-3.0f..3.0f, 5)
}
