package dialogs

/**
 * Tags a bottom-sheet fragment as a dialog the navigation shows; it declares no members.
 */
interface DialogMarker
