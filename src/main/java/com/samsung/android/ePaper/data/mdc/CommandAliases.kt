package com.samsung.android.ePaper.data.mdc

import app.device.BackgroundColor
import java.time.LocalDateTime

/*
 * Commands the screens call under a second name: each name here is the command of the tree it
 * stands for.
 */

typealias SetUrl = SetUrlCommand
typealias SetTimeout = SetTimeoutCommand
typealias SetPcAddress = SetPcAddressCommand
typealias SetDeveloperMode = SetDeveloperModeCommand
typealias Uninstall = UninstallCommand
typealias BatteryCommand = GetBatteryLevel

/** BgColorCommand. */
object BackgroundColorCommand {
    val Get get() = BgColorCommand.Get
    fun Set(bgColor: BackgroundColor) = BgColorCommand.Set(bgColor)
}

/** MdcDateTimeCommand. */
object DateTimeCommand {
    val DateTimeGet get() = MdcDateTimeCommand.DateTimeGet
    fun DateTimeSet(localDateTime: LocalDateTime) = MdcDateTimeCommand.DateTimeSet(localDateTime)
}

/** The current value of a factory menu item (Get of GetCurrentMenuValue.kt). */
fun GetCurrentMenuValue(menuId: Int) = Get(menuId)

/** The commands as one namespace (MdcCommand.AppCertListCommand.Get is AppCertListCommand.Get). */
object MdcCommand {
    object AppCertListCommand {
        val Get get() = com.samsung.android.ePaper.data.mdc.AppCertListCommand.Get
    }
}
