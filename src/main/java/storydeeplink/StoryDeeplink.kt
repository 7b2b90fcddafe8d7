package storydeeplink

import android.net.Uri

/**
 * True for a link that opens a story: brokerapp://story?... or https://<host>/app/story?...,
 * the two story routes of app.deeplink.MelteNorRoutes.
 */
val Uri.isStoryDeeplink: Boolean
    get() = host == "story" || path == "/app/story"
