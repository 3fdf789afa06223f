package app.di2

import com.samsung.android.ePaper.data.local.EPaperDatabase
import com.samsung.android.ePaper.data.local.content.ContentInfoDao
import com.samsung.android.ePaper.data.local.device.DeviceDao
import com.samsung.android.ePaper.data.local.log.DebugLogDao
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingDao

/**
 * DAO Modüle - Room DAO'ları sağlayan obje
 *
 * DAO'lar veritabanından verileri okumak ve yazmak için kullanılan
 * arayüzlerdir. Her tablo için ayrı bir DAO vardır.
 */
object DatabaseDaoModule {

    /**
     * EPaperDatabase'den ContentInfoDao'yu döndürür.
     * @param database Veritabanı
     * @return ContentInfoDao - İçerik bilgilerini yönetmek için
     */
    fun provideContentInfoDao(database: EPaperDatabase): ContentInfoDao =
        database.contentInfoDao()

    /**
     * EPaperDatabase'den DebugLogDao'yu döndürür.
     * @param database Veritabanı
     * @return DebugLogDao - Log kayıtlarını yönetmek için
     */
    fun provideDebugLogDao(database: EPaperDatabase): DebugLogDao =
        database.debugLogDao()

    /**
     * EPaperDatabase'den PresetSettingDao'yu döndürür.
     * @param database Veritabanı
     * @return PresetSettingDao - Ön ayar verilerini yönetmek için
     */
    fun providePresetSettingDao(database: EPaperDatabase): PresetSettingDao =
        database.presetSettingDao()

    /**
     * EPaperDatabase'den DeviceDao'yu döndürür.
     * @param database Veritabanı
     * @return DeviceDao - Cihaz verilerini yönetmek için
     */
    fun provideDeviceDao(database: EPaperDatabase): DeviceDao =
        database.deviceDao()
}
