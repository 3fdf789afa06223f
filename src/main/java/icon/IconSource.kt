/*
 * An icon's origin: a drawable resource id or an ImageVector.
 */
package icon

import androidx.compose.ui.graphics.vector.ImageVector

sealed class IconSource {

    data class Resource(val resId: Int) : IconSource()

    data class Vector(val vector: ImageVector) : IconSource()
}
