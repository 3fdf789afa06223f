/*
 * Holds composable slots for the diagnostic introduction screen: a bold title from resources, two
 * fixed-text choices about whether the network environment changed, and a preview of the page.
 */
package diagnostic.introduce

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import strings.StringResolver

@Suppress("all")
public object IntroduceDiagnosticComposables {
  public val `lambda-1`: @Composable () -> Unit = {
    Text(StringResolver.resource(ResourceIds.introduceDiagnosticTitle), fontWeight = FontWeight.Bold)
  }

  public val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text("I CHANGED my network environment")
  }

  public val `lambda-3`: @Composable RowScope.() -> Unit = {
    Text("I DIDN\'T CHANGE my network environment.")
  }

  /**
   * Renders IntroduceDiagnosticPage with a DiagnosticUiState whose isPreview flag is true.
   */
  private val `lambda-4`: @Composable () -> Unit = { IntroduceDiagnosticPage(DiagnosticUiState(isPreview = true)) }
}
