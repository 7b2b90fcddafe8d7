/*
 * Plain exception type with no message, cause or fields of its own.
 */
package inv.feature.stories.impl.presentation.utils

class StoryNotAvailableException : Exception()
