/*
 * Holds composable slots for the check-network screen, each a stored lambda rendering one string
 * resource as Text; the RowScope ones fit inside row-based containers.
 */
package app.checknetwork

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.ResourceIds
import strings.StringResolver
import androidx.compose.ui.unit.sp

@Suppress("all")
public object CheckNetworkComposables {
  /**
   * Same title as lambda-2, but bold.
   */
  public val `lambda-1`: @Composable () -> Unit = {
    Text(StringResolver.resource(ResourceIds.checkNetworkTitle), fontWeight = FontWeight.Bold)
  }

  public val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(StringResolver.resource(ResourceIds.checkNetworkTitle))
  }

  /**
   * Copies the ambient LocalTextStyle so only the font size changes, to 18 sp.
   */
  public val `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(
      StringResolver.resource(ResourceIds.checkNetworkActionLabel),
      style = LocalTextStyle.current.copy(fontSize = 18.sp)
    )
  }

  /**
   * lambda-4 and lambda-5 render the same info text.
   */
  public val `lambda-4`: @Composable () -> Unit = {
    Text(StringResolver.resource(ResourceIds.checkNetworkInfoText))
  }

  public val `lambda-5`: @Composable () -> Unit = {
    Text(StringResolver.resource(ResourceIds.checkNetworkInfoText))
  }
}
