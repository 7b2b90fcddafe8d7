package tutorialitems

/**
 * A row that previews a piece of tutorial content: its texts, its icon and where a tap leads.
 */
interface TutorialPreviewItem {
    val navigation: TutorialNavigation
    val title: String
    val subtitle: String
    val iconUrl: String
}
