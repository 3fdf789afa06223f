/*
 * Renders a card showing a preset's content player, picking the view from the input source in the
 * given detail. For mobile CMS, the title, type, thumbnail and subtitle come from the optional
 * content info, with defaults when none is set. The USB and custom app players get their stored
 * settings, or a default instance when those are null. Clicks and setting changes from the child
 * views are wrapped as preset detail events and passed to the one onEvent callback.
 */
package app.preset.display

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.model.ContentInfo
import app.device.InputSource
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import app.device.options.CustomAppPlayer
import app.device.options.UsbPlayer
import app.resources.ResourceIds
import app.settings.action.DeviceSettingsSource
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.device.component.DeviceMobileCMSPlayer
import com.samsung.android.ePaper.ui.feature.device.component.DeviceVXTPlayer
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import com.samsung.base.ext.emptyText
import com.samsung.base.ext.formatTimestamp
import com.samsung.uiComponent.resources.DefaultThumbnails
import card.OneUiCard
import thumbnail.DynamicImage

@Composable
fun PresetContentPlayer(
    modifier: Modifier = Modifier,
    contentPlayerDetail: ContentPlayerDetail,
    contentInfo: ContentInfo? = null,
    orientation: Orientation = Orientation.Portrait,
    onEvent: (PresetDetailEvent) -> Unit
) {
    OneUiCard(modifier) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            when (contentPlayerDetail.contentPlayer) {
                InputSource.MobileCMS -> {

                    // With content, the thumbnail is loaded from a URL taken from its displayName;
                    // without content, the default CMS thumbnail resource is shown.
                    val dynamicIcon = contentInfo?.let {
                        DynamicImage.ImageUrl(it.displayName)
                    } ?: DynamicImage.ImageResource(DefaultThumbnails.CMS)

                    // Without content, the title falls back to the localized no-content string and
                    // the type to image content.
                    val contentName = contentInfo?.contentName ?: stringResource(ResourceIds.no_content)
                    val contentType = contentInfo?.contentType ?: ContentType.ImageContent
                    // Passed to the player as isReconnectPlayer, so that flag is true only when
                    // content is selected.
                    val isCMSContentSelected = contentInfo != null

                    // The subtitle is the content's modifiedAt formatted with the pattern "HH:mm
                    // MM/dd" and the "ms" argument; with no content it is empty text.
                    val isEdited = contentInfo?.let {
                        formatTimestamp(it.modifiedAt, "HH:mm MM/dd", "ms")
                    } ?: String.emptyText()

                    // Tapping the item raises the edit-content event, while the action button
                    // raises the set-content event.
                    DeviceMobileCMSPlayer(
                        title = contentName,
                        contentType = contentType,
                        thumbnail = dynamicIcon,
                        orientation = orientation,
                        subtitle = isEdited,
                        isReconnectPlayer = isCMSContentSelected,
                        onItemClick = { onEvent(PresetDetailEvent.OnPresetEditContent) },
                        onActionClick = { onEvent(PresetDetailEvent.OnPresetSetContent) })
                }

                InputSource.USB -> {
                    // Only events that are DeviceSettingsSource reach onEvent as setting updates;
                    // other events from the USB player are dropped.
                    showUsbPlayer(
                        modifier = Modifier.padding(top = 10.dp),
                        usbPlayer = contentPlayerDetail.usbPlayer ?: UsbPlayer.createDefault(),
                        onEvent = { event ->
                            if (event is DeviceSettingsSource) {
                                onEvent(PresetDetailEvent.OnPresetSettingUpdate(event))
                            }
                        },
                        onChangeInterval = { onEvent(PresetDetailEvent.OnChangeInterval) }
                    )
                }

                InputSource.VXT -> {
                    // No callback is passed, so this branch sends no preset events.
                    DeviceVXTPlayer(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                InputSource.CustomApp -> {
                    PresetCustomAppPlayer(
                        customAppPlayer = contentPlayerDetail.customAppPlayer
                            ?: CustomAppPlayer.createDefault(),
                        onEvent = { event ->
                            val setting = event.setting
                            if (setting is DeviceSettingsSource) {
                                onEvent(PresetDetailEvent.OnPresetSettingUpdate(setting))
                            }
                        }
                    )
                }
            }
        }
    }
}
