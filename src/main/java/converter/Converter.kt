package converter

/**
 * Maps one value of type [I] to one of type [O].
 */
abstract class Converter<I, O> {
    abstract fun convert(value: I): O

    /** Maps each item of [list] in order. */
    open fun convertAll(list: List<I>): List<O> = list.map { convert(it) }
}
