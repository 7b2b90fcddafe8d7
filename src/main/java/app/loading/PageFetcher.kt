package app.loading

/**
 *
 * Определяет, что лоадер поддерживает пагинацию данных.
 */
interface PageFetcher {
    /**
     * offset and limit select the page; currentPageData holds items already loaded.
     */
    suspend fun fetchPage(offset: Int, limit: Int, currentPageData: List<*>): Any?
}
