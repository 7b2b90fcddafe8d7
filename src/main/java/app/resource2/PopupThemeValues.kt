/*
 * Groups four colors for a popup theme, each resolved through ContextResolver.
 */
package app.resource2

data class PopupThemeValues(
    val backgroundColor: ContextResolver<Int>,
    val messageColor: ContextResolver<Int>,
    val titleColor: ContextResolver<Int>,
    val iconTintColor: ContextResolver<Int>,
)
