/*
 * Holds shared composable slots for the NTP settings dialog: a padded title, a one-line URL
 * placeholder, and confirm and cancel labels that ellipsize when too long. Because they are
 * object-level values, each use refers to the same lambda instance.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds

internal object NtpSettingsDialogSingletons {
  val title: @Composable () -> Unit = {
    Text(
      text = stringResource(ResourceIds.ntpSettingsTitle),
      modifier = Modifier.padding(horizontal = 24.dp),
    )
  }

  /**
   * The placeholder is a fixed literal rather than a string resource, so it is not localized.
   */
  val urlPlaceholder: @Composable () -> Unit = {
    Text(
      text = "customappurl.com",
      maxLines = 1,
    )
  }

  val confirmButtonLabel: @Composable () -> Unit = {
    Text(
      text = stringResource(ResourceIds.ntpConfirmButton),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }

  val cancelButtonLabel: @Composable () -> Unit = {
    Text(
      text = stringResource(ResourceIds.cancelButton),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }

  /**
   * Private preview that shows the dialog open, with the two-argument onOk and onCancel doing
   * nothing.
   */
  private val preview: @Composable () -> Unit = {
    NTPSettingsDialog(
      show = true,
      onCancel = {},
      onOk = { _, _ -> },
    )
  }

}
