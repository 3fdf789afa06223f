package preview

/**
 * The e-paper preview of one image: the source image (shown while the preview renders), the
 * rendered preview file, and the display's background colour (ARGB) painted behind it.
 */
data class ImagePreviewState(
    val originalImagePath: String = "",
    val previewImagePath: String = "",
    val backgroundColor: Long = 0xFFFFFFFF,
)
