package article.models

data class ArticleButtonModel(
    val buttonName: String,
    val link: String,
)
