package logging

import kotlinx.coroutines.flow.MutableSharedFlow
import model.LogEntry
import timber.log.Timber

/**
 * The app's logger: a thin face over Timber. Every tree planted with [plant] receives each line;
 * [tag]/[withTag]/[tagged] give the same calls under an explicit tag.
 */
object AppLogger {

    /** A log sink; its default [log] writes to Android's log and hands the line on to [entries]. */
    open class Tree : Timber.DebugTree() {
        public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            super.log(priority, tag, message, t)
            entries.tryEmit(LogEntry(priority, tag, message))
        }
    }

    /** Each line a planted [Tree] logged, for the debug log to keep (lines nobody collects are dropped). */
    val entries = MutableSharedFlow<LogEntry>(extraBufferCapacity = 64)

    /** The calls that [AppLogger] and its tagged forms share. */
    open class Calls internal constructor(private val fixedTag: String?) {
        private fun tree(): Timber.Tree = if (fixedTag != null) Timber.tag(fixedTag) else Timber.asTree()

        fun log(message: String) = tree().d(message)
        fun d(message: String) = tree().d(message)
        fun debug(message: String) = tree().d(message)
        fun logD(message: String) = tree().d(message)
        fun i(message: String) = tree().i(message)
        fun info(message: String) = tree().i(message)
        fun w(message: String) = tree().w(message)
        fun warn(message: String) = tree().w(message)
        fun warning(message: String) = tree().w(message)
        fun logW(message: String) = tree().w(message)
        fun e(message: String? = null, e: Throwable? = null) = tree().e(e, message ?: e?.message ?: "")
        fun error(message: String?) = tree().e(message ?: "")
        fun error(e: Throwable) = tree().e(e)
        fun recordError(message: String) = tree().e(message)
    }

    private val untagged = Calls(null)

    /** The same calls, for callers that write `AppLogger.logger.…`. */
    val logger: Logger = Logger()

    class Logger internal constructor() : Calls(null) {
        fun tag(tag: String): Calls = Calls(tag)
        fun tagged(tag: String): Calls = Calls(tag)
    }

    fun plant(tree: Tree) = Timber.plant(tree)

    fun tag(tag: String): Calls = Calls(tag)
    fun withTag(tag: String): Calls = Calls(tag)

    fun log(message: String) = untagged.log(message)
    fun d(message: String) = untagged.d(message)
    fun debug(message: String) = untagged.debug(message)
    fun i(message: String) = untagged.i(message)
    fun info(message: String) = untagged.info(message)
    fun w(message: String) = untagged.w(message)
    fun e(message: String? = null, e: Throwable? = null) = untagged.e(message, e)
    fun error(message: String?) = untagged.error(message)
    fun error(e: Throwable) = untagged.error(e)
    fun recordError(message: String) = untagged.recordError(message)
}
