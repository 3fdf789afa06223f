package app.di2

import android.app.Application
import androidx.room.Room
import com.samsung.android.ePaper.data.local.EPaperDatabase
import migrations.DatabaseMigrations

/**
 * Database Modüle - Veritabanını sağlayan obje
 *
 * Bu modül, Room veritabanını oluşturur ve diğer sınıflara sağlar.
 */
object DatabaseModule {
    /**
     * Room veritabanını oluşturur ve yapılandırır.
     * @param app Android uygulama bağlamı
     * @return EPaperDatabase - Veritabanı örneği
     */
    fun provideDatabase(app: Application): EPaperDatabase =
        Room
            .databaseBuilder(
                app,
                EPaperDatabase::class.java,
                "epaperdb.db"
            )
            .addMigrations(*DatabaseMigrations.all())
            .build() // Veritabanını oluştur
}
