package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import command.MdcCommandType
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.UiState

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DateAndTimeTest : SettingsScreenTest() {

    private fun setting(type: MdcCommandType) = display.settings[type]

    private fun storedSetting() = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext()).run {
        try { runBlocking { (DeviceRepositoryImpl(deviceDao()).getDeviceSetting(DEVICE_ID) as UiState.SuccessState).data!! } } finally { close() }
    }

    /** Manual date, NTP on with a server URL and a time zone of the display's list, daylight saving on. */
    @Test
    fun manualDateNtpAndDaylightSavingAreSent() {
        openSettings()
        tap("Date and time")
        waitForRoute("DateAndTimeRoute")
        // The page reads the display's settings and time zones first (its items are disabled meanwhile).
        compose.waitUntil(30_000) { display.received.any { it.first == MdcCommandType.MDC_COMMAND_DST.commandId } }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Network time protocol") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

        // Manual date: the day picked (not the display's day) goes out as that day at midnight (12 am), and the page
        // then shows that date and the display's setting row holds it.
        tap("Date")
        val day = if (LocalDate.now().dayOfMonth == 15) 16 else 15
        tap("$day")
        tap("Confirm")
        compose.waitUntil(30_000) { setting(MdcCommandType.MDC_COMMAND_DATE_TIME)?.get(1)?.toInt() == 12 }
        val sent = setting(MdcCommandType.MDC_COMMAND_DATE_TIME)!!.map { it.toInt() and 0xFF }
        assertEquals(listOf(day, 12, 0, 1), listOf(sent[0], sent[1], sent[2], sent[6]))
        val date = LocalDate.of(sent[4] shl 8 or sent[5], sent[3], sent[0])
        waitForText(date.toString())
        waitFor { storedSetting().autoDateTime.setDate == date }

        // NTP on: no server yet, so the server dialog asks for one and a time zone from the display's list.
        tap("Network time protocol")
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        compose.onNode(hasSetTextAction()).performTextInput("ntp.standin.invalid")
        tap("UTC")
        tap("Asia/Seoul")
        tap("Ok")
        compose.waitUntil(30_000) { setting(MdcCommandType.MDC_COMMAND_NTP_SETTINGS)?.let { String(it).contains("Asia/Seoul") } == true }
        val ntp = String(setting(MdcCommandType.MDC_COMMAND_NTP_SETTINGS)!!, Charsets.ISO_8859_1)
        assertEquals("\u0001\u0013ntp.standin.invalid\u000aAsia/Seoul", ntp)

        tap("Daylight saving time")
        compose.waitUntil(30_000) { setting(MdcCommandType.MDC_COMMAND_DST)?.first()?.toInt() == 2 }
    }
}
