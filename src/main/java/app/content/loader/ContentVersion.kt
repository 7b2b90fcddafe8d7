package app.content.loader

/**
 * The content API's version of an app version or of a version that the config gives: its major
 * and minor parts ("14.2.1" gives "14.2"). A text that does not start with a number is kept.
 */
fun contentVersion(version: String): String =
    Regex("^\\d+(\\.\\d+)?").find(version.trim())?.value ?: version
