package com.samsung.android.ePaper.data.mdc

import com.pelbeVan.socket.mdc.MDCCommand

/**
 * Shared base for these commands. The header defaults to 170 and the target to 0, and the getters
 * below pass the constructor values to MDCCommand's overrides.
 */
abstract class BaseCommand<T>(
    open val header: Int = 170,
    private val target: Int = 0,
    private val command: Int = -1,
    private val extra: Int? = null,
    private val requestFlag: Boolean = false,
    private val responseFlag: Boolean = false,
    // The same values under the names the command groups pass them by.
    commandId: Int = command,
    targetId: Int = target,
    cmd: Int = commandId,
    sunCommand: Int? = extra,
    subCmd: Int? = sunCommand,
    commandClass: Int? = subCmd,
    // Whether a reply (with data) is awaited; every send reads the reply, so these only describe the command.
    val isSubCommandEnable: Boolean = commandClass != null,
    val waitingResponse: Boolean = true,
    val responseRequired: Boolean = waitingResponse,
    val isBinaryProtocol: Boolean = true,
    val hasData: Boolean = false,
    val hasResponseData: Boolean = responseRequired,
) : MDCCommand<T>(
    cmd,
    targetId,
    0,
    commandClass,
    responseFlag,
    requestFlag,
) {
    final override val commandId: Int = cmd
    final override val targetId: Int = targetId
    final override val subCommand: Int? = commandClass
    override val isExtendedLength: Boolean get() = responseFlag
    override val isTwoByteLength: Boolean get() = requestFlag

    /** Frames [dataPacket] as this command's transfer packet. */
    protected fun createPacket(dataPacket: ByteArray): ByteArray = createTransferPacket(dataPacket)

    /** Frames [data] (none by default) as this command's transfer packet. */
    protected fun buildPacket(data: ByteArray = byteArrayOf()): ByteArray = createTransferPacket(data)

    /** This command's transfer packet without data. */
    protected fun buildTransferPacket(): ByteArray = createTransferPacket(null)

    /** Frames these bytes as this command's transfer packet. */
    protected fun ByteArray.toPacket(): ByteArray = createTransferPacket(this)
}
