/*
 * Paints soft shadow pieces: drawCorner fills an arc with a radial gradient and drawEdge fills a
 * strip with a linear gradient. Both fade through three colors that setBaseColor derives from one
 * base color, at alpha 68, 20 and 0. The fill paint takes the strongest of them. Both draw methods
 * can change the caller's RectF, and they reuse gradient arrays shared by all instances.
 */
package ui.shadow;

import androidx.core.graphics.ColorUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowDrawer {

  private static final int[] edgeColors = new int[3];
  private static final float[] edgePositions = new float[]{0.0f, 0.5f, 1.0f};
  private static final int[] cornerColors = new int[4];
  private static final float[] cornerPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};

  private int startColor;
  private int middleColor;
  private int endColor;
  private final Path cornerPath = new Path();
  private final Paint cornerPaint;
  private final Paint edgePaint;
  private final Paint clipPaint = new Paint();
  private final Paint fillPaint = new Paint();

  public ShadowDrawer() {
    this(Color.BLACK);
  }

  public ShadowDrawer(int baseColor) {
    // This call runs before the paints below are created, which works only because fillPaint is
    // already made by its field initializer.
    setBaseColor(baseColor);

    clipPaint.setColor(Color.TRANSPARENT);

    cornerPaint = new Paint(Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);

    edgePaint = new Paint(cornerPaint);
  }

  public void drawCorner(Canvas canvas, Matrix matrix, RectF rect, int offset, float rotation,
      float sweep) {
    // A negative sweep reverses the gradient and skips the inner cutout
    boolean dontDrawCornerPath = sweep < 0;
    Path corner = cornerPath;
    if (dontDrawCornerPath) {
      cornerColors[0] = Color.TRANSPARENT;
      cornerColors[1] = endColor;
      cornerColors[2] = middleColor;
      cornerColors[3] = startColor;
    } else {
      corner.rewind();
      corner.moveTo(rect.centerX(), rect.centerY());
      corner.arcTo(rect, rotation, sweep);
      corner.close();
      // Grows the rect by offset on every side, so the gradient reaches offset beyond the arc; the
      // caller's RectF is changed in place.
      rect.inset(-offset, -offset);

      cornerColors[0] = Color.TRANSPARENT;
      cornerColors[1] = startColor;
      cornerColors[2] = middleColor;
      cornerColors[3] = endColor;
    }

    float radius = rect.width() / 2f;
    if (radius <= 0f) {
      return;
    }
    // Example: a 20-wide rect with offset 10 grows to 40 wide, giving radius 20, startRatio 0.5
    // and radiusRatio 0.75. startColor then lands at the old arc edge, middleColor halfway out and
    // endColor at the rim.
    float startRatio = 1f - (offset / radius);
    float radiusRatio = startRatio + ((1f - startRatio) / 2f);
    cornerPositions[1] = startRatio;
    cornerPositions[2] = radiusRatio;

    RadialGradient shader =
        new RadialGradient(rect.centerX(), rect.centerY(), radius, cornerColors,
            cornerPositions, Shader.TileMode.CLAMP);
    cornerPaint.setShader(shader);

    canvas.save();
    canvas.concat(matrix);
    float scaleFactor = rect.height() / rect.width();
    canvas.scale(1f, scaleFactor);

    if (!dontDrawCornerPath) {
      // Clipping out the inner wedge keeps the gradient off the area inside the original arc.
      canvas.clipPath(corner, Region.Op.DIFFERENCE);
      canvas.drawPath(corner, clipPaint);
    }

    canvas.drawArc(rect, rotation, sweep, true, cornerPaint);
    canvas.restore();
  }

  public void drawEdge(Canvas canvas, Matrix matrix, RectF rect, int offset) {
    // Together these two steps move the top up by offset and leave the bottom in place: top 10,
    // bottom 20 and offset 5 give top 5, bottom 20.
    rect.bottom += offset;
    rect.offset(0, -offset);
    edgeColors[0] = endColor;
    edgeColors[1] = middleColor;
    edgeColors[2] = startColor;
    Shader shader =
        new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, edgeColors, edgePositions,
            Shader.TileMode.CLAMP);
    edgePaint.setShader(shader);

    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(rect, edgePaint);
    canvas.restore();
  }

  public Paint getFillPaint() {
    return fillPaint;
  }

  public void setBaseColor(int fillColor) {
    // setAlphaComponent replaces only the alpha and keeps the RGB, giving stops of 68, 20 and 0
    // out of 255.
    startColor = ColorUtils.setAlphaComponent(fillColor, 68);
    middleColor = ColorUtils.setAlphaComponent(fillColor, 20);
    endColor = ColorUtils.setAlphaComponent(fillColor, 0);

    fillPaint.setColor(startColor);
  }
}
