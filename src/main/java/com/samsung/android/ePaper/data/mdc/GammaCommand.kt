package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.intToBytes

sealed class GammaCommand : BaseCommand<Int?>(cmd = MdcCommandType.MDC_COMMAND_GAMMA.cmd) {

    data object Get : GammaCommand() {

        override fun parseData(data: ByteArray): Int? {
            // Byte.toInt sign-extends, so only bytes 0..127 reach decodeGamma unchanged. An empty
            // response throws.
            return decodeGamma(data[0].toInt())
        }
    }

    data class Set(val gammaValue: Int) : GammaCommand() {

        override fun createTransferPacket(): ByteArray {
            // Round trip: -3 encodes to 19, and 19 decodes back to -3. Values 0..16 go out
            // unchanged.
            return createPacket(encodeGamma(gammaValue).intToBytes(1))
        }

        override fun parseData(data: ByteArray): Int? {
            return decodeGamma(data[0].toInt())
        }

        /**
         * Gamma value encoding: negative values are stored as 16 - value on the wire.
         * e.g. input -1 -> byte value 17.
         */
        private fun encodeGamma(gamma: Int): Int =
            if (gamma < 0) 16 - gamma else gamma
    }

    /**
     * Gamma value decoding: bytes > 16 represent negative values.
     * e.g. byte value 17 -> -1.
     */
    fun decodeGamma(byteValue: Int): Int =
        if (byteValue > 16) 16 - byteValue else byteValue

    /** The same commands under the names the screens use. */
    companion object {
        val GetGamma get() = Get
        fun SetGamma(gammaValue: Int) = Set(gammaValue)
    }
}
