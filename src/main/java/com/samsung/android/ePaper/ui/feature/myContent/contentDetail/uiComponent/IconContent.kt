/*
 * A single clickable icon for an app bar. It loads the drawable as a painter and resolves the
 * string resource as the accessibility description, both during composition, and passes the
 * modifier and click straight to IconButton.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * An app bar action: the drawable as a clickable icon, described by the string resource.
 */
@Composable
fun IconContent(
    @DrawableRes iconResId: Int,
    @StringRes contentDescription: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = stringResource(contentDescription),
        )
    }
}
