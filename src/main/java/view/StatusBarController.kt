package view

/** WindowInsetsControllerCompat under the name that the first commit's imports give it. */
typealias StatusBarController = androidx.core.view.WindowInsetsControllerCompat
