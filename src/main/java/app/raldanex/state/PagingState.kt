package app.raldanex.state

/**
 * Defaults describe an idle state: no next page, not loading, no error.
 */
data class PagingState(
    // Страница, которая будет загружена дальше
    val nextPage: Int? = null,
    // Флаг загрузки следующей страницы
    val nextPageLoading: Boolean = false,
    // Текст ошибки
    val nextPageError: String? = null,
)
