package app.preset

import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * A preset with the device setting and content player it applies.
 */
data class PresetDetail(
    val id: String,
    val presetName: String,
    val deviceSetting: DeviceSetting,
    val contentPlayerDetail: ContentPlayerDetail,
) {
    companion object {
        /** A new preset: a new id, no name, the default device setting and content player. */
        @OptIn(ExperimentalUuidApi::class)
        fun default(): PresetDetail = PresetDetail(
            id = "preset_setting_${Uuid.random()}",
            presetName = "",
            deviceSetting = DeviceSetting.createDefault(),
            contentPlayerDetail = ContentPlayerDetail.createDefault(),
        )

        /** The placeholder shown before a preset is loaded: the default one without an id. */
        fun empty(): PresetDetail = default().copy(id = "")
    }
}
