package systembars

/**
 * A screen's wishes for the status bar: light or dark icons (null keeps the current ones), drawing
 * under it, and its colour (null keeps the current one).
 */
interface StatusBarConfig {
    val isLightStatusBar: Boolean?
    val isFullscreen: Boolean
    val statusBarColor: Int?
}
