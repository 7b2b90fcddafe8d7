package vf0

import loading.LoadingTracker

/**
 * The market section manager's loading tracker, as the sections' delegates take it.
 */
interface SectionLoadingTracker : LoadingTracker
