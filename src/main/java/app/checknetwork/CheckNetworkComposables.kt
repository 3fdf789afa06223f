package app.checknetwork

import androidx.compose.foundation.layout.j1_2
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.ResourceIds
import strings.StringResolver
import velocity.DeviceSettingCard

@Suppress("all")
public object CheckNetworkComposables {
  /**
   * Same title as lambda-2, but with an explicit font weight.
   */
  public val `lambda-1`: @Composable () -> Unit = {
    Text(StringResolver.resource(ResourceIds.checkNetworkTitle), fontWeight = FontWeight.Companion.a())
  }

  public val `lambda-2`: @Composable j1_2.() -> Unit = {
    Text(StringResolver.resource(ResourceIds.checkNetworkTitle))
  }

  /**
   * Keeps the ambient text style and overrides only the font size, set to 18.
   */
  public val `lambda-3`: @Composable j1_2.() -> Unit = {
    Text(
      StringResolver.resource(ResourceIds.checkNetworkActionLabel),
      style = LocalTextStyle.current.copy(fontSize = DeviceSettingCard.sp(18))
    )
  }

  public val `lambda-4`: @Composable () -> Unit = {
    Text(StringResolver.resource(ResourceIds.checkNetworkInfoText))
  }

  /**
   * Renders exactly the same text as lambda-4.
   */
  public val `lambda-5`: @Composable () -> Unit = {
    Text(StringResolver.resource(ResourceIds.checkNetworkInfoText))
  }
}
