/*
 * Each call reads dimensions and colors from the context's resources and assigns a newly built
 * Paint to the item, replacing the one it held. The border color depends on the active flag.
 */
package app.graphics

import android.content.Context
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import motion.MotionItem
import res.Colors
import res.Dimens
import androidx.core.content.ContextCompat as ContextColors

/**
 * Builds the [Paint] instances for canvas entities: a dashed, corner-rounded border
 * and an anti-aliased paint for the entity's icon background.
 */
object EntityPaint {

    /**
     * ComposePathEffect applies its inner effect first, so corners are rounded by the radius
     * before the dash-then-gap pattern, starting at phase 0, is laid along the path.
     */
    private fun createPathEffect(context: Context): ComposePathEffect {
        val cornerRadius = context.resources.getDimensionPixelSize(Dimens.borderCornerRadius).toFloat()
        val dashLength = context.resources.getDimensionPixelSize(Dimens.borderDashLength).toFloat()
        val gapLength = context.resources.getDimensionPixelSize(Dimens.borderDashGap).toFloat()
        return ComposePathEffect(DashPathEffect(floatArrayOf(dashLength, gapLength), 0f), CornerPathEffect(cornerRadius))
    }

    fun applyStroke(entity: MotionItem, context: Context, active: Boolean) {
        val strokeWidth = context.resources.getDimensionPixelSize(Dimens.borderStrokeWidth).toFloat()
        val baseColor = ContextColors.getColor(context, Colors.borderDefault)
        val strokeColor = if (active) ContextColors.getColor(context, Colors.borderSelected) else baseColor
        val stroke = Paint().apply {
            this.strokeWidth = strokeWidth
            this.isAntiAlias = true
            this.style = Paint.Style.STROKE
            this.color = strokeColor
            this.pathEffect = createPathEffect(context)
        }
        entity.borderPaint = stroke
    }

    /**
     * Only anti-aliasing is set; color and style stay at the Paint defaults.
     */
    fun applyFill(entity: MotionItem) {
        val fill = Paint().apply { isAntiAlias = true }
        entity.iconBackground = fill
    }
}
