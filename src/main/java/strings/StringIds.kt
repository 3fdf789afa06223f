/*
 * Gathers string resource ids under readable names in one object. Each field copies the R.string
 * id of the same name, and @JvmField makes it a plain static field for Java callers. Renaming or
 * removing a resource means changing the matching field here, or the build fails at this object.
 */
package strings

import androidx.annotation.StringRes
import com.samsung.android.ePaper.R

/** String resource ids the screens read by name. */
object StringIds {
    @JvmField @StringRes val connectedNetworkHeader: Int = R.string.connectedNetworkHeader
    @JvmField @StringRes val connectedWifiDescription: Int = R.string.connectedWifiDescription
    /**
     * Strings.delete holds the same R.string.delete id, so both names show one string, and editing
     * that resource changes both.
     */
    @JvmField @StringRes val delete: Int = R.string.delete
    @JvmField @StringRes val deviceNetworkDescription: Int = R.string.deviceNetworkDescription
    @JvmField @StringRes val edit: Int = R.string.edit
    @JvmField @StringRes val favorite: Int = R.string.favorite
    /**
     * These are their own resources, not the same ids as Strings.firstMenuOption and
     * Strings.secondMenuOption, so each pair has to be edited separately.
     */
    @JvmField @StringRes val menuFirstOption: Int = R.string.menuFirstOption
    @JvmField @StringRes val menuSecondOption: Int = R.string.menuSecondOption
    @JvmField @StringRes val networkSettings: Int = R.string.networkSettings
    @JvmField @StringRes val noConnectedWifi: Int = R.string.noConnectedWifi
    @JvmField @StringRes val permissionRequiredTitle: Int = R.string.permissionRequiredTitle
    @JvmField @StringRes val post: Int = R.string.post
    @JvmField @StringRes val preview: Int = R.string.preview
    @JvmField @StringRes val unknownDeviceName: Int = R.string.unknownDeviceName
}
