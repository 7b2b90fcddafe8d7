package accessibility

/** AccessibilityViewCommand under the name that the first commit's imports give it. */
typealias ActionCallback = androidx.core.view.accessibility.AccessibilityViewCommand
