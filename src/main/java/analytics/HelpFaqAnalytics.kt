package analytics

/**
 * Events of the FAQ screens: the FAQ list, a category's questions, an answer and the search.
 */
interface HelpFaqAnalytics {
    fun trackScreenView()

    fun trackSearchClick()

    fun trackCategoryClick(categoryName: String)

    fun trackLinkClick(link: String)

    fun onTutorialClick()

    fun trackCategory(categoryName: String)

    fun trackQuestionClick(questionTitle: String)

    fun trackScreenOpened()

    fun onItemClicked(title: String)

    fun onSearchEmpty()
}
