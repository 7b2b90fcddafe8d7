package article.models

data class ArticleBannerModel(
    val id: Int,
    val header: String,
    val subheader: String,
    val backgroundColorLight: String,
    val backgroundColorDark: String,
    val imageLinkLight: String,
    val imageLinkDark: String,
    val deeplink: String,
    val isClosable: Boolean,
)
