package app.preset

import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting

/**
 * A preset with the device setting and content player it applies.
 */
data class PresetDetail(
    val id: String,
    val presetName: String,
    val deviceSetting: DeviceSetting,
    val contentPlayerDetail: ContentPlayerDetail,
)
