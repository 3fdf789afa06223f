/*
 * Maps fixed names to drawable resource ids as @JvmField statics, so Java callers read them
 * without getters. Some names are camelCase and others snake_case, and each field points at its
 * own resource.
 */
package drawables

import androidx.annotation.DrawableRes
import com.samsung.android.ePaper.R

/** Drawable resource ids the screens read by name. */
object DrawableIds {
    @JvmField @DrawableRes val dialogIcon: Int = R.drawable.dialog_icon
    @JvmField @DrawableRes val icDelete: Int = R.drawable.ic_delete
    @JvmField @DrawableRes val icEdit: Int = R.drawable.ic_edit
    @JvmField @DrawableRes val icFavorite: Int = R.drawable.ic_favorite
    @JvmField @DrawableRes val icFavoriteSelected: Int = R.drawable.ic_favorite_selected
    @JvmField @DrawableRes val icPost: Int = R.drawable.ic_post
    @JvmField @DrawableRes val icPreview: Int = R.drawable.ic_preview
    /**
     * ic_wifi_connected and wifiConnected are separate fields with separate resources,
     * ic_wifi_connected and wifi_connected, so choosing one over the other changes the icon.
     */
    @JvmField @DrawableRes val ic_wifi_connected: Int = R.drawable.ic_wifi_connected
    @JvmField @DrawableRes val ic_wifi_disconnected: Int = R.drawable.ic_wifi_disconnected
    @JvmField @DrawableRes val itemIcon: Int = R.drawable.item_icon
    /**
     * Differs from ic_wifi_connected above, which points at another drawable.
     */
    @JvmField @DrawableRes val wifiConnected: Int = R.drawable.wifi_connected
    @JvmField @DrawableRes val wifiDisconnected: Int = R.drawable.wifi_disconnected
}
