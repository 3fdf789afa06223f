package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType

/**
 * The network (Wi-Fi enterprise) certificates installed on the display: the reply is a count, then
 * (length, name) entries, as with AppCertListCommand.
 */
sealed class NetworkCertListCommand : BaseCommand<List<String>>(
    command = MdcCommandType.MDC_COMMAND_NETWORK_CERT_LIST.commandId,
    sunCommand = MdcCommandType.MDC_COMMAND_NETWORK_CERT_LIST.subCommand,
) {
    data object Get : NetworkCertListCommand() {
        override fun parseData(data: ByteArray): List<String> = AppCertListCommand.Get.parseData(data)
    }
}
