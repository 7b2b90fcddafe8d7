package mapper

import textbook.PreviewItem
import textbookmodel.CoursePreview

/**
 * Maps the courses' previews to the rows of the course list: topics with their progress, banners
 * through [bannerRepository] (null, and so dropped, while banners are off).
 */
class CourseMapper(private val bannerRepository: BannerRepository) {

    val itemMapper = ItemMapper()

    inner class ItemMapper {

        fun convert(item: PreviewItem): CoursePreview? = when (item) {
            is PreviewItem.TopicPreviewItem -> CoursePreview.TopicPreview(
                id = item.contentId.toString(),
                title = item.header,
                subtitle = item.subheader,
                imageUrl = item.imageLinkLight,
                drawable = null,
                progress = item.finishedContent,
                total = item.totalContent,
                hasGift = item.giftAvailable == true,
            )
            is PreviewItem.BannerPreviewItem -> bannerRepository.toBanner(item)
        }

        fun convertAll(input: List<PreviewItem>): List<CoursePreview?> = input.map(::convert)
    }
}
