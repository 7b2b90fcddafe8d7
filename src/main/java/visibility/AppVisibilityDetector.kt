package visibility

/**
 * Tells whether the app is in the foreground (started and not yet stopped).
 */
interface AppVisibilityDetector {

    val isAppVisible: Boolean
}
