/*
 * Models a message either as a string resource id plus format arguments, resolved later, or as a
 * ready string; the factory functions build each kind.
 */
package snackbar.message

interface UserMessage {
    companion object Factory {
        fun formatted(resourceId:Int, vararg formatArgs:Any):FormattedMessage =
            FormattedMessage(resourceId, *formatArgs)

        fun plain(value:String):PlainMessage =PlainMessage(value=value)
    }

    /**
     * Not a data class, so two instances are equal only when they are the same object.
     */
    class FormattedMessage(val resourceId:Int, vararg val formatArgs:Any):UserMessage

    data class PlainMessage(val value:String):UserMessage {
        override fun toString():String ="Text(value=$value)"
    }
}
