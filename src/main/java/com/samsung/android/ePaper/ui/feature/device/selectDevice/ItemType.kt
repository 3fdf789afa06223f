package com.samsung.android.ePaper.ui.feature.device.selectDevice

/**
 * What the select-device view model asks its screen to do after a post: show the result, then open
 * the one device it went to, or go back to the list when it went to several.
 */
sealed interface ItemType {
    data class Message(val message: String) : ItemType
    data class Navigate(val deviceId: String) : ItemType
    data object Back : ItemType
}
