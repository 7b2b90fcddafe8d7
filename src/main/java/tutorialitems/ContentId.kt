package tutorialitems

/**
 * Id of a piece of tutorial content; a preview holding it opens that content.
 */
sealed class ContentId : TutorialNavigation.Link {

    data class Article(val id: Int) : ContentId()
}
