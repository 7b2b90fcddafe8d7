package tutorialitems

/**
 * A tutorial banner: its texts, icon, optional background colour, the link it opens, whether it can
 * be closed, and the dimen resource of its top and bottom margins.
 */
interface TutorialBannerItem {
    val id: Int?
    val title: String
    val subtitle: String
    val iconUrl: String
    val backgroundColor: Int?
    val actionLink: String
    val isClosable: Boolean
    val verticalMarginRes: Int
}
