package tutorialitems

/**
 * Where a tutorial preview leads when it is tapped.
 */
sealed interface TutorialNavigation {

    /** A link to a piece of content that opens its own screen. */
    sealed interface Link : TutorialNavigation
}
