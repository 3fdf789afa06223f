/*
 * Provides two fixed text blocks for use inside a column on an MDC screen. One is a connection
 * summary with every status shown as N/A, and the other is a log of repeated sent commands. Both
 * are padded by 12 dp.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MdcScreenComposables {

    val connectInfoContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Connect info: \nMDC status: N/A\n" + "WIFI status: SSID: N/A; IP: N/A",
            modifier = Modifier.padding(12.dp)
        )
    }
    /**
     * Joins eight identical lines that each end in a newline, so the block finishes with an empty
     * line.
     */
    val sentLogContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text =
                "Sent: MDC-Setbackground:XXXXXXXXXX\n" + "Sent: MDC-Setbackground:XXXXXXXXXX\n"
                + "Sent: MDC-Setbackground:XXXXXXXXXX\n" +
                "Sent: MDC-Setbackground:XXXXXXXXXX\n" + "Sent: MDC-Setbackground:XXXXXXXXXX\n"
                + "Sent: MDC-Setbackground:XXXXXXXXXX\n" +
                "Sent: MDC-Setbackground:XXXXXXXXXX\n" + "Sent: MDC-Setbackground:XXXXXXXXXX\n",
            modifier = Modifier.padding(12.dp)
        )
    }

}
