package app.preset

/**
 * A preset as the list shows it: its id and name.
 */
data class PresetInfo(
    val id: String,
    val presetName: String,
)
