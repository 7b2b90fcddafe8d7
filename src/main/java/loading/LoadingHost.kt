package loading

/**
 * The market section manager as the host of its sections' loading states.
 */
interface LoadingHost : LoadingTracker
