/*
 * Holds the largest set of string resource ids the screens read by name. Each field is the
 * R.string id of the same name, exposed as a static field through @JvmField. Some ids also appear
 * in StringIds or StringRes under the same name, so those fields share one resource.
 */
package strings

import androidx.annotation.StringRes
import com.samsung.android.ePaper.R

/** String resource ids the screens read by name. */
object Strings {
    @JvmField @StringRes val applyPreset: Int = R.string.applyPreset
    @JvmField @StringRes val back: Int = R.string.back
    @JvmField @StringRes val backToPreviewMessage: Int = R.string.backToPreviewMessage
    @JvmField @StringRes val buttonLabel: Int = R.string.buttonLabel
    /**
     * Carries the same id as StringIds.delete, so either object can be used for this label.
     */
    @JvmField @StringRes val delete: Int = R.string.delete
    @JvmField @StringRes val deleteDevice: Int = R.string.deleteDevice
    /**
     * The snake_case fields keep the resource names as they stand, because each field name must
     * match its R.string entry.
     */
    @JvmField @StringRes val delete_this_content: Int = R.string.delete_this_content
    @JvmField @StringRes val duplicate: Int = R.string.duplicate
    /**
     * firstMenuOption, secondMenuOption and thirdMenuOption point at their own resources, not at
     * StringIds.menuFirstOption and StringIds.menuSecondOption.
     */
    @JvmField @StringRes val firstMenuOption: Int = R.string.firstMenuOption
    @JvmField @StringRes val image: Int = R.string.image
    @JvmField @StringRes val launch_vxt_player: Int = R.string.launch_vxt_player
    @JvmField @StringRes val mobileHotspot: Int = R.string.mobileHotspot
    @JvmField @StringRes val more: Int = R.string.more
    /**
     * StringRes.next holds this same id, so a change to the next resource shows wherever either
     * name is read.
     */
    @JvmField @StringRes val next: Int = R.string.next
    @JvmField @StringRes val postContent: Int = R.string.postContent
    @JvmField @StringRes val presetSelectDeviceButton: Int = R.string.presetSelectDeviceButton
    @JvmField @StringRes val presetSelectDeviceTitle: Int = R.string.presetSelectDeviceTitle
    @JvmField @StringRes val primaryAction: Int = R.string.primaryAction
    @JvmField @StringRes val quick_setup: Int = R.string.quick_setup
    @JvmField @StringRes val rename: Int = R.string.rename
    @JvmField @StringRes val save: Int = R.string.save
    @JvmField @StringRes val secondMenuOption: Int = R.string.secondMenuOption
    @JvmField @StringRes val selectOrientation: Int = R.string.selectOrientation
    @JvmField @StringRes val text: Int = R.string.text
    @JvmField @StringRes val theme: Int = R.string.theme
    @JvmField @StringRes val thirdMenuOption: Int = R.string.thirdMenuOption
    @JvmField @StringRes val this_content: Int = R.string.this_content
    @JvmField @StringRes val wifiDescription: Int = R.string.wifiDescription
    @JvmField @StringRes val wifiNotConnected: Int = R.string.wifiNotConnected
    @JvmField @StringRes val wifiRequired: Int = R.string.wifiRequired
    @JvmField @StringRes val wiredConnection: Int = R.string.wiredConnection
}
