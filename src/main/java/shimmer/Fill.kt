package shimmer

/**
 * Content that a shimmer can stand in for: a text or image segment, whose Shimmer object marks
 * the placeholder.
 */
interface Fill
