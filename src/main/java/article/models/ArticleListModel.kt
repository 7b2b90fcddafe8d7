package article.models

data class ArticleListModel(
    val screenHeader: String,
    val labels: List<String>,
    val contentPreview: List<ArticlePreviewModel>
)
