package holder

/**
 * A value kept together with the number that tags where it was made.
 */
class TaggedValue<T>(val value: T, val tag: Int)
