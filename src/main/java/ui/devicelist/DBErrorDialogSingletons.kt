package ui.devicelist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

/**
 * The button labels of the database error dialog: dismiss cancels, confirm deletes the database.
 */
internal object DBErrorDialogSingletons {
    @Composable
    fun getDismissText(): String = stringResource(R.string.cancel)

    @Composable
    fun getConfirmText(): String = stringResource(R.string.delete)
}
