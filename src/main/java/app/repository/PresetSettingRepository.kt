/*
 * Declares the preset store's contract, where every result is wrapped in UiState. Two functions
 * return Flows instead of a single suspend result, one for a preset's detail and one for the list.
 */
package app.repository

import collections.ContentList
import app.preset.PresetDetail
import app.preset.PresetInfo
import kotlinx.coroutines.flow.Flow
import result.UiState

/**
 * The stored presets: a name with a device setting and a content player. Implemented by
 * PresetSettingRepositoryImpl over Room.
 */
interface PresetSettingRepository {
    /**
     * Stores the preset together with its device setting and content player in a single call.
     */
    suspend fun addPresetSettingWithDeviceSettingAndContentPlayer(presetDetail: PresetDetail): UiState<Boolean>
    suspend fun updatePresetSettingDetail(presetDetail: PresetDetail): UiState<Boolean>
    suspend fun getPresetSettingDetailById(presetSettingId: String): UiState<PresetDetail>
    suspend fun getPresetSettingDetail(presetSettingId: String): UiState<PresetDetail>
    fun getPresetSettingDetailFlow(presetSettingId: String): Flow<UiState<PresetDetail>>
    suspend fun deletePresetSetting(presetSettingId: String): UiState<Boolean>
    /**
     * Both list reads give PresetInfo, which holds only the id and name; full details come from
     * the by-id reads.
     */
    suspend fun getPresetSettings(): UiState<ContentList<PresetInfo>>
    fun getPresetSettingList(): Flow<UiState<ContentList<PresetInfo>>>
    suspend fun getPresetSettingCount(): UiState<Int>
}
