package lh

/**
 * The accessibility library's phrase holder: AccessibilityLibraryImpl builds one per request.
 */
class TalkbackPhrases
