/*
 * Drives each MDC command family over a real socket against a StandInDisplay on loopback. Every
 * test sends commands through one MDCSocketClientImpl, then checks either the raw bytes the
 * display keeps per MdcCommandType or the value a matching Get parses back. setUp starts the
 * display before it opens the channel and asserts CONNECTED, so each test begins on a live
 * connection. send unwraps a UiState.SuccessState and fails on anything else, while stored reads
 * display.settings directly, so a test can check the encoding on the wire apart from the decoding
 * in the Get. The last tests cover Wake-on-LAN on the sleeping display and a NAK that comes back
 * as an MdcError.
 */
package com.samsung.android.ePaper.data.mdc

import app.device.BackgroundColor
import app.device.InputSource
import app.device.Orientation
import app.device.PowerSource
import app.device.UtcOffset
import app.device.options.OnOff
import app.device.options.Timeout
import certificate.CertType
import certificate.CertificateInfo
import com.pelbeVan.socket.mdc.MDCCommand
import com.samsung.android.ePaper.data.network.mdc.MDCSocketClientImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.base.utils.WakeOnLanService
import command.MdcCommandType
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import net.renvanix.ConnectionState
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ResultError
import result.UiState
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/** One round trip per command family: a Set changes the stand-in display, a Get reads it back. */
@RunWith(RobolectricTestRunner::class)
class MdcCommandRoundTripTest {
    /**
     * A new instance is created in every setUp, so settings written by one test do not carry into
     * the next.
     */
    private lateinit var display: StandInDisplay
    /**
     * All sends of a test go through this one client, each blocking until it has an answer, so
     * commands reach the display in the order the test issues them.
     */
    private lateinit var channel: MDCSocketClientImpl

    @Before
    fun setUp() {
        // wolPort = 0 leaves the Wake-on-LAN port to the display; the wake test reads the bound
        // port from display.wakeOnLanPort rather than assuming a number.
        display = StandInDisplay(StandInDisplayConfig(wolPort = 0)).start()
        channel = MDCSocketClientImpl("127.0.0.1", "000000", "stand-in")
        // The channel must be open before any sendData; asserting here makes a failed connection
        // fail in setUp instead of as an error inside the first send.
        assertTrue(runBlocking { channel.open(false, 0) })
        assertEquals(ConnectionState.CONNECTED, channel.getConfig())
    }

    @After
    fun tearDown() {
        // The client is closed before the display stops, so the session ends from the app side
        // first.
        channel.close()
        display.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> send(command: MDCCommand<T>): T = runBlocking {
        val result = channel.sendData(command, 5000)
        // The failure message carries the command and the whole result, so an ErrorState shows its
        // error in the test output.
        assertTrue("$command: $result", result is UiState.SuccessState<*>)
        (result as UiState.SuccessState<*>).data as T
    }

    /**
     * Raw bytes the display keeps for one command type, or null when it holds none.
     */
    private fun stored(type: MdcCommandType): ByteArray? = display.settings[type]

    @Test
    fun picture() {
        // -3 as a signed byte is 0xFD, which reads 253 unsigned: the display keeps the
        // two's-complement byte, and the Get must turn it back into -3.
        send(BrightnessCommand.Set(-3))
        assertArrayEquals(byteArrayOf(253.toByte()), stored(MdcCommandType.MDC_COMMAND_BRIGHTNESS))
        assertEquals(-3, send(BrightnessCommand.Get))
        send(ContrastCommand.SetContrast(40))
        assertEquals(40, send(ContrastCommand.Get))
        send(GammaCommand.Set(-2))
        // The display keeps 18 for -2, not the two's-complement 254, so gamma has its own encoding
        // in both directions, and this assertion fixes it.
        assertArrayEquals(byteArrayOf(18), stored(MdcCommandType.MDC_COMMAND_GAMMA))
        assertEquals(-2, send(GammaCommand.Get))
        send(ColorCommand.Set(55))
        assertEquals(55, send(ColorCommand.GetColor))
        send(BgColorCommand.Set(BackgroundColor.Red))
        assertEquals(BackgroundColor.Red, send(BgColorCommand.Get))
    }

    @Test
    fun locks() {
        assertTrue(send(ButtonLockCommand.Set(true)))
        assertTrue(send(ButtonLockCommand.Get))
        assertTrue(send(UsbLockCommand.SetUsbLock(true)))
        // Setting true leaves the two bytes 0, 1 for the USB lock type.
        assertArrayEquals(byteArrayOf(0, 1), stored(MdcCommandType.MDC_COMMAND_USB_LOCK))
        assertTrue(send(UsbLockCommand.Get))
    }

    @Test
    fun powerAndStandby() {
        // Sleep is checked on the display's awake flag, not through a Get.
        assertTrue(send(SleepCommand.Set(true)))
        assertFalse(display.awake)
        // A custom minute value and a preset are both round-tripped, so the Get has to tell the
        // two SleepTime forms apart.
        send(SleepTimeCommand.Set(SleepTime.CustomSleepTime(45)))
        assertEquals(SleepTime.CustomSleepTime(45), send(SleepTimeCommand.Get))
        send(SleepTimeCommand.Set(SleepTime.AutoSleepTime30))
        assertEquals(SleepTime.AutoSleepTime30, send(SleepTimeCommand.Get))
        assertTrue(send(SetBatteryWarning(true)))
        assertTrue(send(GetBatteryWarning))
        // No Set precedes this: the level 87 and AcPower come from the display's own state.
        assertEquals(87 to PowerSource.AcPower, send(GetBatteryLevel))
        assertTrue(send(NetworkStandbyCommand.Set(true)))
        assertTrue(send(NetworkStandbyCommand.NetworkStandbyGetCommand))
        assertTrue(send(PowerOffCommand.Set(true)))
        // PowerOff Set(true) leaves the single byte 1.
        assertArrayEquals(byteArrayOf(1), stored(MdcCommandType.MDC_COMMAND_POWER_OFF))
    }

    @Test
    fun displaySettings() {
        send(OrientationCommand.Set(Orientation.Portrait))
        assertEquals(Orientation.Portrait, send(OrientationCommand.OrientationGetCommand))
        // Only the hour and minute pair is read back; the first argument, false, is not checked.
        send(DailyRefreshCommand.SetDailyRefreshCommand(false, 5 to 30))
        assertEquals(5 to 30, send(DailyRefreshCommand.GetDailyRefreshCommand))
        send(ContentPlayerCommand.SetContentPlayer(InputSource.USB))
        assertEquals(InputSource.USB, send(ContentPlayerCommand.GetContentPlayer))
    }

    @Test
    fun usbPlayer() {
        assertTrue(send(SetSlideShow(true)))
        // The interval goes in as an Int and comes back as the Long contentInterval below.
        send(SetSlideShowInterval(135))
        // One Get returns both the auto-slideshow flag and the interval written by the two Sets
        // before it.
        val player = send(GetSlideShow)
        assertTrue(player.isAutoSlideShow)
        assertEquals(135L, player.contentInterval)
    }

    @Test
    fun customApp() {
        assertTrue(send(CustomAppInstall))
        send(SetUrlCommand("http://app.invalid/index.html"))
        assertEquals("http://app.invalid/index.html", send(GetCustomAppUrl))
        // SetCustomAppConfig answers with the triple it applied, and the Get on the next line must
        // echo it.
        assertEquals(Triple(Timeout.TimeOut90, OnOff.On, "pc.invalid"), send(SetCustomAppConfig(Timeout.TimeOut90, OnOff.On, "pc.invalid")))
        assertEquals(Triple(Timeout.TimeOut90, OnOff.On, "pc.invalid"), send(GetCustomAppConfig))
        // Each single-field Set answers its new value and changes only its own slot, as the
        // combined Get after the PC address Set shows.
        assertEquals(Timeout.TimeOut120, send(SetTimeoutCommand(Timeout.TimeOut120)))
        assertEquals(OnOff.Off, send(SetDeveloperModeCommand(OnOff.Off)))
        assertEquals("other.invalid", send(SetPcAddressCommand("other.invalid")))
        assertEquals(Triple(Timeout.TimeOut120, OnOff.Off, "other.invalid"), send(GetCustomAppConfig))
        assertTrue(send(UninstallCommand))
        // After UninstallCommand, the install and uninstall type holds the two bytes 0, 0.
        assertArrayEquals(byteArrayOf(0, 0), stored(MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_INSTALL_UNINSTALL))
    }

    @Test
    fun dateAndTime() {
        val time = LocalDateTime.of(2026, 3, 4, 15, 20)
        send(MdcDateTimeCommand.DateTimeSet(time))
        // The Get answers epoch milliseconds, so the expected value converts the same
        // LocalDateTime through the system default zone.
        assertEquals(time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), send(MdcDateTimeCommand.DateTimeGet))
        // DST active from 8 March 02:00 to 4 October 03:00, with UtcOffset.One.
        val dst = DeviceDSTSettings(true, LocalDateTime.of(2026, 3, 8, 2, 0), LocalDateTime.of(2026, 10, 4, 3, 0), UtcOffset.One)
        send(DstCommand.SetDstCommand(dst))
        val read = send(DstCommand.GetDstCommand)
        assertTrue(read.isActivate)
        // Only the start and end months are compared here; the next test checks a whole start
        // date.
        assertEquals(3, read.startDate.monthValue)
        assertEquals(10, read.endDate.monthValue)
        // createDefault().copy changes only activation, server and time zone, and those three are
        // what is read back.
        send(NtpSettingsCommand.NtpSettingsSetCommand(DeviceNtpSettings.createDefault().copy(isActivate = true, serverUrl = "ntp.invalid", timeZone = "Asia/Seoul")))
        val ntp = send(NtpSettingsCommand.NtpSettingsGetCommand)
        assertEquals(Triple(true, "ntp.invalid", "Asia/Seoul"), Triple(ntp.isActivate, ntp.serverUrl, ntp.timeZone))
        // The zone list is the display's constant, compared as a whole.
        assertEquals(StandInDisplay.TIME_ZONES, send(NtpTimeZonesCommand.NtpTimeZonesGetCommand))
    }

    @Test
    fun dstStartDateReadsBackAsSet() {
        // Second Sunday of March in the current year; the end is seven months later, in October.
        // The date moves with the clock, so the whole start date is compared after the read.
        val start = LocalDate.now().withMonth(3).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY))
        send(DstCommand.SetDstCommand(DeviceDSTSettings(true, start.atTime(2, 0), start.plusMonths(7).atTime(3, 0), UtcOffset.One)))
        assertEquals(start, send(DstCommand.GetDstCommand).startDate.toLocalDate())
    }

    @Test
    fun deviceInformation() {
        // Serial and software version come from the display's config, with no Set before them.
        assertEquals(display.config.serialNumber, send(SerialNumberCommand.Get))
        assertEquals(display.config.softwareVersion, send(CurrentVersionSoftwareCommand.Get))
        send(DeviceNameCommand.SetDeviceNameCommand("Lobby"))
        assertEquals("Lobby", send(DeviceNameCommand.GetDeviceNameCommand))
        // No Set precedes this; the MAC text comes from the display as is.
        assertEquals("0A:1B:2C:3D:4E:5F", send(WifiAddressCommand.GetWifiAddress))
        assertEquals("https://terms.invalid/openapi/terms?lang=en&model=EPD", send(TermConditionCommand.Get))
        // The terms Set has no value to read back, so it is checked through display.termsAgreed.
        send(TermConditionCommand.Set)
        assertTrue(display.termsAgreed)
    }

    @Test
    fun certificates() {
        // A minimal PEM; its bytes go in both as text and as a byte list.
        val pem = "-----BEGIN CERTIFICATE-----\nAAAA\n-----END CERTIFICATE-----\n"
        // One certificate per CertType, so each list Get below must return only the file names of
        // its own type.
        send(DownloadFileCertCommand.Set(CertificateInfo(CertType.APP_CERT, "app.crt", pem, pem.toByteArray().toList())))
        send(DownloadFileCertCommand.Set(CertificateInfo(CertType.NETWORK_CERT, "wifi.crt", pem, pem.toByteArray().toList())))
        // certificates maps a file name to a pair whose second member holds the bytes the display
        // received.
        assertArrayEquals(pem.toByteArray(), display.certificates.getValue("app.crt").second)
        assertEquals(listOf("app.crt"), send(AppCertListCommand.Get))
        assertEquals(listOf("wifi.crt"), send(NetworkCertListCommand.Get))
    }

    @Test
    fun factoryMenu() {
        // Menu 5 answers "0" before any Set.
        assertEquals("0", send(GetMenuValueBase.Get(5)))
        send(FactoryMenuCommand2.Set(5, "1"))
        assertEquals("1", send(GetMenuValueBase.Get(5)))
        // Menu 7 has a fixed value from the display.
        assertEquals("AA:BB:CC:DD:EE:FF", send(GetMenuValueBase.Get(7)))
    }

    @Test
    fun currentMenuValueOfTwoDigitMenuId() {
        // The unqualified Get(12) is a different command class from GetMenuValueBase.Get; it must
        // still read what FactoryMenuCommand2.Set wrote for a two-digit id.
        send(FactoryMenuCommand2.Set(12, "on"))
        assertEquals("on", send(Get(12)))
    }

    @Test
    fun systemAndPin() {
        // Brightness is set first so the reset has a value to clear.
        send(BrightnessCommand.Set(20))
        assertTrue(send(SystemResetCommand.Reset))
        // After the reset the display holds no bytes at all for brightness, not a zero byte.
        assertEquals(null, stored(MdcCommandType.MDC_COMMAND_BRIGHTNESS))
        assertTrue(send(SoftwareUpdateCommand.SetNetworkUpdate))
        send(TurnOnBleCommand.SetTurnOnBle())
        // SetTurnOnBle() takes no arguments and still writes exactly these five bytes.
        assertArrayEquals(byteArrayOf(0, 3, 0x07, 0xD0.toByte(), 0xD2.toByte()), stored(MdcCommandType.MDC_COMMAND_TURN_ON_BLE))
        send(EmptyStorageCommand.Set(EmptyStorageCommand.Companion.DeleteType.DeleteFiles))
        // PinSetCommand answers with the PIN it set, and display.pin confirms that the display
        // took it.
        assertEquals("123456", send(PinCommand.PinSetCommand("123456")))
        assertEquals("123456", display.pin)
        assertEquals("123456", send(PinCommand.PinGetCommand))
    }

    @Test
    fun wakeOnLanWakesTheSleepingDisplay() = runBlocking {
        // The display is put to sleep first so that the wake can be observed.
        send(SleepCommand.Set(true))
        assertFalse(display.awake)
        // chunked(2) splits the unpunctuated MAC into pairs, e.g. 0A1B2C3D4E5F becomes
        // 0A:1B:2C:3D:4E:5F.
        val mac = display.config.wifiMac.chunked(2).joinToString(":")
        // The wake is sent to loopback on the display's bound port, with 5000 as its wait.
        assertTrue(WakeOnLanService().wakeAndWaitOnline(mac, "127.0.0.1", display.wakeOnLanPort, 5000))
        // the display takes the packet on its own thread
        val deadline = System.currentTimeMillis() + 3000
        // Polls wakeCount every 20 ms for at most 3 s, stopping as soon as one wake is counted.
        while (display.wakeCount.get() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(display.awake)
        // Exactly one wake: a second packet would make the count 2.
        assertEquals(1, display.wakeCount.get())
    }

    @Test
    fun nakComesBackAsMdcError2003() = runBlocking {
        // sendData is called directly rather than through send, so a failed result can be
        // inspected instead of failing the test.
        val result = channel.sendData(GammaCommand.Get, 5000)
        // nothing set yet: the stand-in answers 0; a Get of something it has no value for is a NAK
        assertTrue(result is UiState.SuccessState<*>)
        val nak = channel.sendData(PlayUsbContentGet, 5000)
        // The cast chain fails with a ClassCastException unless the result is an ErrorState
        // holding an MdcError.
        assertEquals(2003, ((nak as UiState.ErrorState).error as ResultError.MdcError).errorCode)
    }

    /** A Get of the USB content the display plays (it has none). */
    private object PlayUsbContentGet : BaseCommand<String>(
        command = MdcCommandType.MDC_COMMAND_PLAY_USB_CONTENT.commandId,
        sunCommand = MdcCommandType.MDC_COMMAND_PLAY_USB_CONTENT.subCommand,
    ) {
        /**
         * Runs only on a success, which this test does not expect; String(data) decodes with the
         * platform default charset.
         */
        override fun parseData(data: ByteArray): String = String(data)
    }
}
