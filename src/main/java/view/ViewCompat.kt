package view

/** ViewCompat under the name that the first commit's imports give it. */
typealias ViewCompat = androidx.core.view.ViewCompat
