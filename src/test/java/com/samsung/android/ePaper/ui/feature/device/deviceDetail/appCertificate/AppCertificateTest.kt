/*
 * Uses SettingsScreenTest's helpers to open the app certificate page, pick a file, and check both
 * the display's certificates map and the list page that reads it back.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate

import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppCertificateTest : SettingsScreenTest() {

    /** A picked file is installed on the display as an app certificate, and the list shows the display's ones. */
    @Test
    fun pickedFileIsInstalledAndListed() {
        openSettings()
        tap("App cert")
        waitForRoute("AppCertificateRoute")
        tap("Select cert file")
        pickFile("shop.pem", PEM)

        waitFor { display.certificates.containsKey("shop.pem") }
        // The pair's first value is expected to be 1 for this page, while WifiCertificateTest
        // expects 2 for the same PEM.
        assertEquals(1, display.certificates["shop.pem"]!!.first)
        tap("App certificate")
        waitForRoute("AppCertificateListRoute")
        waitForText("shop.pem")
    }

    companion object {
        /**
         * Kept in the companion so WifiCertificateTest can install the same content.
         */
        const val PEM = "-----BEGIN CERTIFICATE-----\nTUlJQ2VydGlmaWNhdGU=\n-----END CERTIFICATE-----\n"
    }
}
