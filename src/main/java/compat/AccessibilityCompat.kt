package compat

/** androidx's ViewCompat, under the name that the feed's disclaimer cell sets its link's accessibility delegate through. */
typealias AccessibilityCompat = androidx.core.view.ViewCompat
