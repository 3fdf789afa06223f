package devicegraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import com.samsung.android.ePaper.ui.feature.device.deviceList.navigation.DeviceListRoute
import kotlinx.serialization.Serializable

/**
 * Route type of the device graph itself, the app's start destination; its start destination is
 * DeviceListRoute.
 */
@Serializable data object DeviceGraph

fun NavGraphBuilder.deviceGraph(nestedGraphs: NavGraphBuilder.() -> Unit) {
    // DeviceListRoute must be registered through nestedGraphs, otherwise the graph has no start
    // screen to open.
    navigation<DeviceGraph>(
        startDestination = DeviceListRoute,
        builder = nestedGraphs
    )
}
