package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TermAndPrivacyTest : SettingsScreenTest() {

    private fun webView(): WebView? {
        var found: WebView? = null
        fun search(view: View) {
            if (view is WebView) found = view else if (view is ViewGroup) (0 until view.childCount).forEach { search(view.getChildAt(it)) }
        }
        scenario.onActivity { search(it.window.decorView) }
        return found
    }

    /** Opens the terms page once it loaded the display's URL, and answers through its smartthings:// link. */
    private fun answerTerms(action: String, acceptAll: Boolean) {
        openSettings()
        tap("Term and privacy")
        waitForRoute("TermAndPrivacyRoute")
        waitFor { webView()?.let { shadowOf(it).lastLoadedUrl }?.isNotEmpty() == true }
        val web = webView()!!
        assertEquals("https://terms.invalid/openapi/terms?lang=en&model=EPD", shadowOf(web).lastLoadedUrl)

        val answer = "smartthings://terms?param=" + android.net.Uri.encode("{\"action\":\"$action\",\"acceptAll\":$acceptAll}")
        scenario.onActivity { shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, answer) }
    }

    /**
     * The page loads the URL the display's terms JSON gives (Robolectric's WebView loads nothing),
     * and the page's answer through its smartthings:// link tells the display the terms are agreed.
     */
    @Test
    fun termsUrlFromTheDisplayIsShownAndAgreementSent() {
        answerTerms("accept", acceptAll = true)
        waitFor { display.termsAgreed }
        waitFor { currentRoute()?.contains("DeviceSettingRoute") == true }
    }

    /** A declined terms page goes back without telling the display the terms are agreed. */
    @Test
    fun declinedTermsGoBackWithoutAgreement() {
        answerTerms("cancel", acceptAll = false)
        waitFor { currentRoute()?.contains("DeviceSettingRoute") == true }
        assertFalse(display.termsAgreed)
    }
}
