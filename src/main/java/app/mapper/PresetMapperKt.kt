package app.mapper

import app.contentplayer.ContentPlayerDetailEntity
import app.contentplayer.ContentPlayerEntity
import app.preset.PresetDetail
import app.preset.PresetInfo
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingDetailEntity
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingEntity
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingPartialEntity

/**
 * The content player row belongs to the preset through presetSettingId, with deviceId null. This
 * mirrors toSettingsBundle, where a device owns the row. Player rows are keyed to the content
 * player id.
 */
fun PresetDetail.toPresetBundle(): ContentPlayerDetailEntity {
    // Each player entity is built only when that player is present; a null player stays null
    // instead of becoming an empty row.
    return ContentPlayerDetailEntity(
        contentPlayerEntity = ContentPlayerEntity(
            id = contentPlayerDetail.id,
            contentPlayer = contentPlayerDetail.contentPlayer,
            deviceId = null,
            presetSettingId = id
        ),
        mobileCMSPlayerEntity = contentPlayerDetail.mobileCMSPlayer?.toMobileCMSPlayerEntity()?.copy(
            contentPlayerId = contentPlayerDetail.id
        ),
        usbPlayerEntity = contentPlayerDetail.usbPlayer?.toUsbPlayerEntity()?.copy(
            contentPlayerId = contentPlayerDetail.id
        ),
        customAppPlayerEntity = contentPlayerDetail.customAppPlayer?.toCustomAppPlayerEntity()?.copy(
            contentPlayerId = contentPlayerDetail.id
        )
    )
}


fun PresetSettingEntity.toPresetInfo(): PresetInfo {
    return PresetInfo(
        id = id,
        presetName = presetName
    )
}

/**
 * The id and name come from the preset row, while the settings and the content player are
 * converted from their joined rows by the same mappers used for devices.
 */
fun PresetSettingDetailEntity.toPresetDetail(): PresetDetail {
    return PresetDetail(
        id = presetSettingEntity.id,
        presetName = presetSettingEntity.presetName,
        deviceSetting = deviceSettingEntity.toDomainProfile(),
        contentPlayerDetail = contentPlayerDetailEntity.toContentPlayerDetail()
    )
}


fun PresetInfo.toLocalPreset(): PresetSettingEntity {
    return PresetSettingEntity(
        id = id,
        presetName = presetName
    )
}

/**
 * Keeps only the id and the name; the detail's settings and content player are not part of this
 * row.
 */
fun PresetDetail.toLocalPresetDetail(): PresetSettingEntity {
    return PresetSettingEntity(
        id = id,
        presetName = presetName
    )
}

fun PresetInfo.toTimedPreset(): PresetSettingPartialEntity {
    return PresetSettingPartialEntity(
        id = id,
        presetName = presetName,
        modifiedAt = System.currentTimeMillis()
    )
}

/**
 * modifiedAt is taken from the clock at each call, exactly as in toTimedPreset.
 */
fun PresetDetail.toTimedPresetDetail(): PresetSettingPartialEntity {
    return PresetSettingPartialEntity(
        id = id,
        presetName = presetName,
        modifiedAt = System.currentTimeMillis()
    )
}
