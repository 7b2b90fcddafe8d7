package viewsupport

/** OneShotPreDrawListener under the name that the first commit's imports give it. */
typealias PreDrawActions = androidx.core.view.OneShotPreDrawListener
