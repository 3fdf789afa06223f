/*
 * Pairs each orientation's integer code with an image size; Portrait swaps Landscape's width and
 * height.
 */
package app.device

import android.graphics.Point

enum class Orientation(val data: Int, val imageSize: Point) {
    Landscape(0, Point(2560, 1440)),
    Portrait(1, Point(1440, 2560))
}
