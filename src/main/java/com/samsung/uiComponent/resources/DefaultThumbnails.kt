/*
 * Maps fixed names to drawable resource ids; each field is a @JvmField, so Java code reads it as a
 * plain static field without a getter.
 */
package com.samsung.uiComponent.resources

import androidx.annotation.DrawableRes
import com.samsung.android.ePaper.R

/** Drawable resource ids the screens read by name. */
object DefaultThumbnails {
    @JvmField @DrawableRes val CMS: Int = R.drawable.cms
    @JvmField @DrawableRes val connect: Int = R.drawable.connect
    @JvmField @DrawableRes val defaultThumbnail: Int = R.drawable.default_thumbnail
    /**
     * Holds a drawable id like its neighbours, despite the name.
     */
    @JvmField @DrawableRes val errorResId: Int = R.drawable.error_res_id
    @JvmField @DrawableRes val imagePlaceholder: Int = R.drawable.image_placeholder
    @JvmField @DrawableRes val placeholder: Int = R.drawable.placeholder
    @JvmField @DrawableRes val scrollToTopIcon: Int = R.drawable.scroll_to_top_icon
}
