/*
 * Wraps a raw byte array as a ByteSequence by delegating to ByteSequence.fromArray.
 */
package codec

import bytes.ByteSequence

object BytesParser {
    fun parse(array: ByteArray): ByteSequence = ByteSequence.fromArray(array)
}
