/*
 * Holds an image, its thumbnail and content id, with both timestamps defaulting to creation time.
 */
package image

import androidx.room.ColumnInfo

data class ImageEntity constructor(
	val id: String,
	val image: String,
	val thumbnail: String,
	@ColumnInfo
	val contentInfoId: String,
	val createdAt: Long = System.currentTimeMillis(),
	val modifiedAt: Long = System.currentTimeMillis()
)
