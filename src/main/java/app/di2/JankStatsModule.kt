package app.di2

import android.app.Activity
import android.view.Window
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.JankStats
import timber.log.Timber

/**
 * JankStats Modülü - Performans İzleme
 *
 * JankStats, uygulamanın ne kadar akıcı çalıştığını ölçen bir araçtır.
 * "Jank" (kasınmak) durumu: Uygulamada donmalar, takılmalar olduğunda oluşur.
 */
object JankStatsModule {
    /**
     * Jank durumunu günlüğe kaydeder (log yazar).
     *
     * @param frameData Frame verisi (kare bilgileri)
     */
    private fun logJank(frameData: FrameData) {
        // Only frames for which d() returns true are logged. Every other frame passes with no
        // output, so normal frames cost just this check.
        if (frameData.isJank) {
            // The fixed tag "EPaper Jank" keeps these entries filterable together. The entry text
            // is the frame's own toString().
            Timber.tag("EPaper Jank").w(frameData.toString())
        }
    }

    /**
     * JankStats örneğini oluşturur.
     *
     * Bu fonksiyon JankStats'ı oluşturur ve bir window'a bağlar.
     * Window = Ekrandaki bir pencere/ekran, UI çizilen yer.
     *
     * @param window Android Window nesnesi (Activity'den alınır)
     * @param frameListener Eğer bir frame (kare) işlendiğinde ne yapacağımızı söyleyen kod
     * @return JankStats örneği
     */
    fun createJankStats(
        window: Window,
        frameListener: JankStats.OnFrameListener,
    ): JankStats {
        // Tracking is bound to this one window. With createFrameListener, each frame goes through
        // logJank.
        return JankStats.createAndTrack(
            window, // Hangi pencereyi izleyeceğiz
            frameListener // Her kare için ne yapacağımız
        )
    }

    /**
     * Frame (kare) işleme sonunda nasıl davranacağımızı tanımlar.
     *
     * Her frame için jank olup olmadığına bakılır, varsa günlüğe kaydedilir.
     *
     * @return Frame (kare) işleme işlevi
     */
    fun createFrameListener(): JankStats.OnFrameListener =
        JankStats.OnFrameListener { frameData ->
            logJank(frameData)
        }

    /**
     * Activity'den window nesnesini alır.
     *
     * Activity = Uygulamadaki bir ekran/sayfa
     * Window = Activity'nin gerçek görsel alanı (ekranda görünen kısım)
     *
     * JankStats'ı kullanmak için window'a ihtiyacımız var.
     * Bu fonksiyon Activity'den window'u alır.
     *
     * @param activity Şu anki Android Activity
     * @return Activity'nin window'u
     */
    fun getActivityWindow(activity: Activity): Window = activity.window
}
