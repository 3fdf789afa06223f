/*
 * Drives the VXT server fragment inside MainActivity under Robolectric and checks both the WebView
 * it builds and what its "VXT server" button does in and out of the setup flow. Each test first
 * calls showPage, which creates the fragment and navigates to it on the UI thread. It then either
 * searches the fragment's view tree with findWebView, or clicks the button node and inspects the
 * activity's fragment list.
 */
package com.samsung.android.ePaper.ui.feature.vxt

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.helper.FragmentManagerHelper
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The VXT server page: a legacy Fragment shown through the app's fragment navigator. Its WebView
 * loads nothing outside here (Robolectric's WebView); the URL it was given is checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class VxtServerTest {
    /**
     * Order 0 makes this the outer rule, so it is in place before the activity rule starts
     * MainActivity and is removed only after it finishes.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first match
     * among its children in index order, or null when the subtree holds none.
     */
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    private fun showPage(isOOBEFlow: Boolean): VXTSeverFragment {
        val fragment = VXTSeverFragment.newInstance(isOOBEFlow)
        // waitForIdle after the navigation lets pending UI-thread work finish before the tests
        // read the fragment's view.
        compose.runOnUiThread { FragmentManagerHelper(compose.activity).navigate(fragment) }
        compose.waitForIdle()
        return fragment
    }

    @Test
    fun pageLoadsThePortalWithScriptsAndClosesOnItsButton() {
        val fragment = showPage(isOOBEFlow = false)

        // The !! fails the test at once if the fragment's layout holds no WebView.
        val webView = fragment.requireView().findWebView()!!
        // The shadow only records the URL it was asked to load; no page is fetched.
        assertEquals("https://display-portal.example", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.webViewClient is app.vxt.ui.VxtWebViewClient)

        // Outside the setup flow, this click is expected to remove the fragment from the
        // activity's fragment manager.
        compose.onNodeWithText("VXT server").performClick()
        compose.waitForIdle()
        assertTrue(compose.activity.supportFragmentManager.fragments.none { it is VXTSeverFragment })
    }

    @Test
    fun duringSetupTheButtonDoesNotClose() {
        showPage(isOOBEFlow = true)

        // With isOOBEFlow true, the same click must leave the fragment in place.
        compose.onNodeWithText("VXT server").performClick()
        compose.waitForIdle()
        assertTrue(compose.activity.supportFragmentManager.fragments.any { it is VXTSeverFragment })
    }
}
