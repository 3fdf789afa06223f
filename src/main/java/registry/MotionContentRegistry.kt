package registry

import android.content.Context
import app.graphics.EntityPaint
import motion.MotionItem
import java.util.concurrent.ConcurrentHashMap
import kotlin.uuid.Uuid

/**
 * Gives canvas items their border and icon paints. An item is styled once while registered;
 * force styles it again. unregister forgets it, so a later register styles it anew.
 */
@Suppress("OPT_IN_USAGE")
object MotionContentRegistry {
    private val registered = ConcurrentHashMap.newKeySet<Uuid>()

    fun register(content: MotionItem, context: Context, force: Boolean) {
        if (!registered.add(content.uuid) && !force) {
            return
        }
        EntityPaint.applyStroke(content, context, true)
        EntityPaint.applyFill(content)
    }

    fun unregister(content: MotionItem) {
        registered.remove(content.uuid)
    }
}
