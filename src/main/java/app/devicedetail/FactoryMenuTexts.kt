package app.devicedetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

/**
 * The texts of the factory-menu password dialog: the field's placeholder and the two buttons.
 */
internal object FactoryMenuTexts {
    fun passwordLabel(): @Composable () -> Unit = { Text(text = stringResource(R.string.passwordLabel)) }

    @Composable
    fun confirmText(): String = stringResource(R.string.confirm)

    @Composable
    fun cancelText(): String = stringResource(R.string.cancel)
}
