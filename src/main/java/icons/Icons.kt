/*
 * Maps the names that screens read to drawable resource ids. Each field is a plain Int set when
 * the object is first touched, and @JvmField makes it a static field for Java callers instead of a
 * getter. Several resources appear under two spellings (Canvas/canvas, Check/check, Delete/delete,
 * Image/image), so a screen gets the same picture whichever name it reads.
 */
package icons

import androidx.annotation.DrawableRes
import com.samsung.android.ePaper.R

/** Drawable resource ids the screens read by name. */
object Icons {
    @JvmField @DrawableRes val Back: Int = R.drawable.back
    /**
     * Holds the same id as canvas below. If one is pointed at another drawable, the other must
     * change too, or the two names show different pictures.
     */
    @JvmField @DrawableRes val Canvas: Int = R.drawable.canvas
    /**
     * Holds the same drawable as check below; keep the pair in step.
     */
    @JvmField @DrawableRes val Check: Int = R.drawable.check
    /**
     * Holds the same drawable as delete below; keep the pair in step.
     */
    @JvmField @DrawableRes val Delete: Int = R.drawable.delete
    /**
     * Holds the same drawable as image below; keep the pair in step.
     */
    @JvmField @DrawableRes val Image: Int = R.drawable.image
    @JvmField @DrawableRes val activeIcon: Int = R.drawable.active_icon
    @JvmField @DrawableRes val applyPreset: Int = R.drawable.apply_preset
    @JvmField @DrawableRes val batteryAlert: Int = R.drawable.battery_alert
    @JvmField @DrawableRes val batteryHigh: Int = R.drawable.battery_high
    @JvmField @DrawableRes val batteryLow: Int = R.drawable.battery_low
    /**
     * Lower-case twin of Canvas above, with the same id.
     */
    @JvmField @DrawableRes val canvas: Int = R.drawable.canvas
    @JvmField @DrawableRes val canvasContent: Int = R.drawable.canvas_content
    @JvmField @DrawableRes val cardBackground: Int = R.drawable.card_background
    @JvmField @DrawableRes val cardHighlight: Int = R.drawable.card_highlight
    /**
     * Lower-case twin of Check above.
     */
    @JvmField @DrawableRes val check: Int = R.drawable.check
    /**
     * Lower-case twin of Delete above.
     */
    @JvmField @DrawableRes val delete: Int = R.drawable.delete
    @JvmField @DrawableRes val eyedropper: Int = R.drawable.eyedropper
    @JvmField @DrawableRes val eyedropperActive: Int = R.drawable.eyedropper_active
    @JvmField @DrawableRes val finishIcon: Int = R.drawable.finish_icon
    @JvmField @DrawableRes val freeIcon: Int = R.drawable.free_icon
    @JvmField @DrawableRes val freeSelectedIcon: Int = R.drawable.free_selected_icon
    @JvmField @DrawableRes val icCommon: Int = R.drawable.ic_common
    @JvmField @DrawableRes val icContent: Int = R.drawable.ic_content
    @JvmField @DrawableRes val icLab: Int = R.drawable.ic_lab
    @JvmField @DrawableRes val icOobe: Int = R.drawable.ic_oobe
    /**
     * This field and the next two use snake-case names unlike their neighbours, so callers must
     * use that exact spelling.
     */
    @JvmField @DrawableRes val ic_arrow_left: Int = R.drawable.ic_arrow_left
    @JvmField @DrawableRes val ic_arrow_right: Int = R.drawable.ic_arrow_right
    @JvmField @DrawableRes val ic_vxt_player: Int = R.drawable.ic_vxt_player
    @JvmField @DrawableRes val iconRes: Int = R.drawable.icon_res
    /**
     * Lower-case twin of Image above.
     */
    @JvmField @DrawableRes val image: Int = R.drawable.image
    @JvmField @DrawableRes val imageContent: Int = R.drawable.image_content
    @JvmField @DrawableRes val inactiveIcon: Int = R.drawable.inactive_icon
    @JvmField @DrawableRes val landscape: Int = R.drawable.landscape
    @JvmField @DrawableRes val landscapeIcon: Int = R.drawable.landscape_icon
    @JvmField @DrawableRes val landscapeSelectedIcon: Int = R.drawable.landscape_selected_icon
    @JvmField @DrawableRes val more: Int = R.drawable.more
    @JvmField @DrawableRes val network: Int = R.drawable.network
    @JvmField @DrawableRes val networkMissing: Int = R.drawable.network_missing
    @JvmField @DrawableRes val networkStandby: Int = R.drawable.network_standby
    @JvmField @DrawableRes val playlist: Int = R.drawable.playlist
    @JvmField @DrawableRes val playlistContent: Int = R.drawable.playlist_content
    @JvmField @DrawableRes val portrait: Int = R.drawable.portrait
    @JvmField @DrawableRes val portraitIcon: Int = R.drawable.portrait_icon
    @JvmField @DrawableRes val portraitSelectedIcon: Int = R.drawable.portrait_selected_icon
    @JvmField @DrawableRes val power: Int = R.drawable.power
    @JvmField @DrawableRes val primaryAction: Int = R.drawable.primary_action
    @JvmField @DrawableRes val refresh: Int = R.drawable.refresh
    @JvmField @DrawableRes val schedule: Int = R.drawable.schedule
    @JvmField @DrawableRes val scheduleContent: Int = R.drawable.schedule_content
    @JvmField @DrawableRes val selected: Int = R.drawable.selected
    @JvmField @DrawableRes val settings: Int = R.drawable.settings
    @JvmField @DrawableRes val statusBatteryAlert: Int = R.drawable.status_battery_alert
    @JvmField @DrawableRes val statusPowerOff: Int = R.drawable.status_power_off
    @JvmField @DrawableRes val statusPowerOn: Int = R.drawable.status_power_on
    @JvmField @DrawableRes val statusStandby: Int = R.drawable.status_standby
    @JvmField @DrawableRes val usbPower: Int = R.drawable.usb_power
}
