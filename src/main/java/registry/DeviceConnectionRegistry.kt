package registry

import java.util.concurrent.ConcurrentHashMap
import net.renvanix.DeviceChannel

/**
 * The MDC channels by device id (MDCManagerImpl's registry); safe to read and change from the
 * manager's coroutines at once.
 */
class DeviceConnectionRegistry : MutableMap<String, DeviceChannel> by ConcurrentHashMap()
