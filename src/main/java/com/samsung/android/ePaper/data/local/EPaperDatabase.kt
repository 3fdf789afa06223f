/*
 * Abstract Room database that gives callers four DAOs, one each for content info, devices, debug
 * logs and preset settings; data access goes through these accessors.
 */
package com.samsung.android.ePaper.data.local

import androidx.room.RoomDatabase
import com.samsung.android.ePaper.data.local.content.ContentInfoDao
import com.samsung.android.ePaper.data.local.device.DeviceDao
import com.samsung.android.ePaper.data.local.log.DebugLogDao
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingDao

abstract class EPaperDatabase : RoomDatabase() {
    abstract fun contentInfoDao(): ContentInfoDao
    abstract fun deviceDao(): DeviceDao
    abstract fun debugLogDao(): DebugLogDao
    abstract fun presetSettingDao(): PresetSettingDao
}
