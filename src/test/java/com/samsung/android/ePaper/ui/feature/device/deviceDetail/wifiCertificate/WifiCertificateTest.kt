/*
 * Opens the Wi-Fi certificate page through SettingsScreenTest's helpers, checks that it queries
 * the display's certificate list, and installs a picked file as a network certificate.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate

import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateTest
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import command.MdcCommandType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WifiCertificateTest : SettingsScreenTest() {

    /** The page reads the display's network certificates; a picked file is installed as one. */
    @Test
    fun pickedFileIsInstalledAsNetworkCertificate() {
        openSettings()
        tap("Wi-Fi cert")
        waitForRoute("WifiCertificateRoute")
        // The file is picked only after the list request has reached the display, so the page has
        // finished loading before the tap.
        waitFor { display.received.any { it.first == MdcCommandType.MDC_COMMAND_NETWORK_CERT_LIST.commandId } }
        tap("Certificate file item")
        pickFile("office.cer", AppCertificateTest.PEM)

        waitFor { display.certificates.containsKey("office.cer") }
        // Unlike the app certificate page's 1, this page's install is expected to record 2 as the
        // pair's first value.
        assertEquals(2, display.certificates["office.cer"]!!.first)
    }
}
