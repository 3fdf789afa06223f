/*
 * Mirrors ImageEntity without createdAt; modifiedAt defaults to construction time.
 */
package image

data class ImagePartialEntity constructor(
	val id: String,
	val image: String,
	val thumbnail: String,
	val contentInfoId: String,
	val modifiedAt: Long = System.currentTimeMillis()
)
