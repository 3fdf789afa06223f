package app.content.model

data class CanvasImage(
    val name: String, // 이미지 이름
    val filePath: String, // 파일 경로
    val positionX: Float, // X
    val positionY: Float, // Y
    val width: Float, // 가로크기
    val height: Float, // 세로크기
    val originalWidth: Int, // Original image width
    val originalHeight: Int, // Original image height
    val rotation: Int, // 회전도
    val clipLeft: Float, // Left 자름
    val clipRight: Float, // Right 자름
    val clipTop: Float, // Top 자름
    val clipBottom: Float, // Bottom 자름
    val opacity: Int, // 투명도
    val imageRatio: String, // 원본 비율
) {
    companion object Factory {
        /**
         * Every size here is zero, including originalWidth and originalHeight, so any ratio taken
         * from an empty image has no meaning until set.
         */
        fun createEmpty() = CanvasImage(
            name = "", filePath = "", positionX = 0f, positionY = 0f, width = 0f, height = 0f,
            originalWidth = 0, originalHeight = 0, rotation = 0f.toInt(),
            clipLeft = 0f, clipRight = 0f, clipTop = 0f, clipBottom = 0f,
            opacity = 0, imageRatio = ""
        )
    }
}
