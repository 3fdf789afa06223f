package app.mdc

import net.renvanix.DeviceSession

/**
 * The app's MDC manager (DI hands it out under this name; MDCManagerImpl implements it).
 */
interface MdcManager : DeviceSession
