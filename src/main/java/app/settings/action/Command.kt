package app.settings.action

/**
 * A settings action that runs something on the device or opens a screen, rather than changing a
 * setting.
 */
interface Command
