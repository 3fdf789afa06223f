package command

/**
 * The MDC commands the app sends to a display: the command byte and, for the commands framed with
 * one, the sub-command byte. The numbers are the MDC protocol's own where the protocol names the
 * function (serial number 0x0B, software version 0x0E, power 0x11, input source 0x14, contrast
 * 0x24, brightness 0x25, colour 0x27, panel key lock 0x5F, device name 0x67, reset 0x9F, clock
 * 0xA7, network standby 0xB5, DST 0xB6); the display's own functions take distinct values from
 * 0xD0 up.
 *
 * Callers read the command byte as [commandId], [cmd] or [code] and the sub-command as
 * [subCommand], [subCmd] or [commandClass]; [targetId] is the display id, 0.
 */
enum class MdcCommandType(val commandId: Int, val subCommand: Int? = null) {
    MDC_COMMAND_SERIAL_NUMBER(0x0B),
    MDC_COMMAND_CURRENT_VERSION_SOFTWARE(0x0E),
    MDC_COMMAND_SLEEP(0x11),
    MDC_COMMAND_CONTENT_PLAYER(0x14),
    MDC_COMMAND_CONTRAST(0x24),
    MDC_COMMAND_BRIGHTNESS(0x25),
    MDC_COMMAND_COLOR(0x27),
    MDC_COMMAND_BUTTON_LOCK(0x5F),
    MDC_COMMAND_DEVICE_NAME(0x67),
    MDC_COMMAND_RESET(0x9F),
    MDC_COMMAND_DATE_TIME(0xA7),
    MDC_COMMAND_NETWORK_STANDBY(0xB5),
    MDC_COMMAND_DST(0xB6),

    MDC_COMMAND_APP_CERT_LIST(0xD0, 0x01),
    MDC_COMMAND_BATTERY(0xD1, 0x01),
    MDC_COMMAND_BG_COLOR(0xD2, 0x01),
    MDC_COMMAND_CONTENT_DOWNLOAD(0xD3),
    MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG(0xD4),
    MDC_COMMAND_CUSTOM_APP_PLAYER_INSTALL_UNINSTALL(0xD5),
    MDC_COMMAND_CUSTOM_APP_PLAYER_URL(0xD6),
    MDC_COMMAND_DAILY_REFRESH(0xD7),
    MDC_COMMAND_DOWNLOAD_FILE_CERT(0xD8, 0x01),
    MDC_COMMAND_EMPTY_STORAGE(0xD9, 0x01),
    MDC_COMMAND_FACTORY_MENU(0xDA, 0x01),
    MDC_COMMAND_GAMMA(0xDB),
    MDC_COMMAND_GET_CONTACT_SAMSUNG(0xDC),
    MDC_COMMAND_GET_THUMBNAIL(0xDD, 0x01),
    MDC_COMMAND_SLEEP_TIME(0xDE, 0x01),
    MDC_COMMAND_SOFTWARE_UPDATE(0xDF, 0x01),
    MDC_COMMAND_TERM_CONDITION(0xE0, 0x01),
    MDC_COMMAND_TURN_ON_BLE(0xE1, 0x01),
    MDC_COMMAND_USB_LOCK(0xE2, 0x01),
    MDC_COMMAND_USB_PLAYER_FUNCTION(0xE3, 0x01),
    MDC_COMMAND_USB_PLAYER_SLIDE_SHOW(0xE4, 0x01),
    MDC_COMMAND_WIFI_ADDRESS(0xE5),
    MDC_COMMAND_ORIENTATION(0xE6),
    MDC_COMMAND_PICTURE_MODE(0xE7),
    MDC_COMMAND_PIN(0xE8),
    MDC_COMMAND_NTP_SETTINGS(0xE9),
    MDC_COMMAND_NTP_TIME_ZONES(0xEA),
    MDC_COMMAND_POWER_OFF(0xEB),
    MDC_COMMAND_NETWORK_CERT_LIST(0xEC, 0x01),
    MDC_COMMAND_PLAY_USB_CONTENT(0xED, 0x01);

    val cmd: Int get() = commandId
    val code: Int get() = commandId
    val subCmd: Int? get() = subCommand
    val commandClass: Int? get() = subCommand
    val targetId: Int get() = 0

    companion object {
        /** The command with this command byte and sub-command, or null. */
        fun of(commandId: Int, subCommand: Int?): MdcCommandType? =
            entries.firstOrNull { it.commandId == commandId && it.subCommand == subCommand }
    }
}
