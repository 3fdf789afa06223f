/*
 * Builds the command that clears a device's storage. The DeleteType passed to Set chooses the
 * payload, and Set turns that payload into a packet through createPacket.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.intToBytes

sealed class EmptyStorageCommand : BaseCommand<String?>(
    cmd = MdcCommandType.MDC_COMMAND_EMPTY_STORAGE.cmd,
    subCmd = MdcCommandType.MDC_COMMAND_EMPTY_STORAGE.subCmd
) {

    companion object {
        sealed interface DeleteType {
            data object DeleteFiles : DeleteType
        }

        /** Set under the name the screens use. */
        fun SetEmptyStorageCommand(deleteType: DeleteType) = Set(deleteType)
    }

    data class Set(private val deleteType: DeleteType) : EmptyStorageCommand() {

        override fun createTransferPacket(): ByteArray {
            // This when covers the sealed DeleteType, so adding a new type makes the compiler ask
            // for a new branch here.
            val data = when (deleteType) {
                is DeleteType.DeleteFiles -> {
                    // DeleteFiles is sent as two zero bytes.
                    0x0.intToBytes(1) + 0x0.intToBytes(1)
                }
            }
            return createPacket(data)
        }

        /**
         * The reply content is ignored and a fixed label is returned.
         */
        override fun parseData(data: ByteArray): String? {
            return "MDCEmptyStorageCommand Get"
        }
    }
}
