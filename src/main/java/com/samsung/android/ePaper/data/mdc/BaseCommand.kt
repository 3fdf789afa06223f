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
) : MDCCommand<T>(
    header,
    target,
    command,
    extra,
    requestFlag,
    responseFlag,
) {
    override val commandId: Int get() = command
    override val targetId: Int get() = target
    override val subCommand: Int? get() = extra
    override val isExtendedLength: Boolean get() = responseFlag
    override val isTwoByteLength: Boolean get() = requestFlag
}
