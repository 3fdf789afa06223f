/*
 * Texts of the delete-device dialog, read from string resources.
 */
package app.devicedetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

/**
 * The title and button labels of the delete-device dialog.
 */
internal object DeleteDialogLambdas {
    /**
     * This function is not composable itself. It returns a lambda that reads the title when the
     * dialog composes it, whereas the button texts are read by calling their functions inside
     * composition.
     */
    fun titleContent(): @Composable () -> Unit = { Text(text = stringResource(R.string.devlist_delete_device_title)) }

    @Composable
    fun deleteButtonContent(): String = stringResource(R.string.delete)

    @Composable
    fun dismissButtonContent(): String = stringResource(R.string.cancel)
}
