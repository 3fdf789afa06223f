/*
 * Models sleep and standby setting rows, each pairing its current value with fixed requests built
 * from ResourceIds.
 */
package app.settings.action

import app.request.Request
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime

sealed class SleepAction(
    val primary: Request,
    val secondary: Request? = null
) : DeviceSettingsSource {
    data class AutoSleepSetting(
        val time: SleepTime) : SleepAction(Request.CodeRequest(ResourceIds.autoSleep))

    data class BatteryWarningSetting(
        val isActivate: Boolean) : SleepAction(Request.CodeRequest(ResourceIds.batteryWarning))

    /**
     * Only this subclass supplies a secondary request, so readers of the public secondary get null
     * for the other two.
     */
    data class NetworkStandbySetting(
        val isActivate: Boolean) : SleepAction(
            Request.CodeRequest(ResourceIds.networkStandby),
            Request.CodeRequest(ResourceIds.networkStandbySecondary))
}
