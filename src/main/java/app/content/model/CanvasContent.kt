/*
 * Holds one editable canvas: its pixel size, background color, orientation, image and text layers,
 * and the ID of the content info it is linked to. The Factory companion builds a fresh portrait
 * canvas for callers to fill in. Name, favorite flag and updateDate are mutable in place, while
 * the layer lists are immutable, so layer edits go through copy.
 */
package app.content.model

import android.graphics.Color
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.ext.emptyText
import app.device.Orientation
import java.time.LocalDateTime
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CanvasContent(
    val id: String, // canvas_{UUID}
    var name: String,
    var isFavorite: Boolean, // 즐겨찾기
    val thumbnail: String, // 썸네일

    val category: String, // 카테고리

    // 캔버스
    val contentType: ContentType, // 컨텐츠타입
    val width: Int, // 가로크기
    val height: Int, // 세로크기
    val bgColor: Int, // 배경색
    val orientation: Orientation, // 화면회전

    val images: ImmutableList<CanvasImage>, // 이미지목록
    val texts: ImmutableList<CanvasText>, // 텍스트목록

    val contentInfoId: String, // 연결된 컨텐츠인포 ID

    val createdAt: Long,
    val modifiedAt: Long,
    var updateDate: LocalDateTime,
) {
    companion object Factory {
        /**
         * Each call makes a random canvas_ UUID ID and a name from Canvas 1 to Canvas 9999, so
         * names can repeat. The size is fixed at 2160 by 4096 on gray with empty layer lists, and
         * thumbnail, category and contentInfoId come from String.emptyText().
         */
        @OptIn(ExperimentalUuidApi::class)
        fun newDefault(): CanvasContent =
            CanvasContent(
                id = "canvas_${Uuid.random()}",
                name = "Canvas ${Random.nextInt(1..9999)}",
                isFavorite = false,
                thumbnail = String.emptyText(),
                category = String.emptyText(),
                contentType = ContentType.CanvasContent,
                width = 2160,
                height = 4096,
                bgColor = Color.GRAY,
                orientation = Orientation.Portrait,
                images = persistentListOf(),
                texts = persistentListOf(),
                contentInfoId = String.emptyText(),
                createdAt = System.currentTimeMillis(),
                modifiedAt = System.currentTimeMillis(),
                updateDate = LocalDateTime.now(),
            )
    }
}
