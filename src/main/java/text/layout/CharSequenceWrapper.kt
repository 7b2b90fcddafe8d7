/*
 * Walks characters 0 until end of the sequence, returning CharacterIterator.DONE past either edge.
 * end is expected to be at most the sequence's length, because current() reads sequence[index] for
 * any index below end.
 */
package text.layout

import java.text.CharacterIterator

/**
 * A [CharacterIterator] over the first [end] characters of [sequence], for a BreakIterator to
 * read a CharSequence without copying it.
 */
class CharSequenceWrapper(private val sequence: CharSequence, private val end: Int) : CharacterIterator {

    private var index = 0

    override fun first(): Char = setIndex(0)

    /**
     * For end 3 this moves to 2. For end 0 it moves to 0 and returns DONE.
     */
    override fun last(): Char = if (end > 0) setIndex(end - 1) else setIndex(0)

    override fun current(): Char = if (index in 0 until end) sequence[index] else CharacterIterator.DONE

    override fun next(): Char {
        // index stops at end, one past the last character, where current() gives DONE.
        if (index < end) index++
        return current()
    }

    override fun previous(): Char {
        // At 0 the index stays in place.
        if (index <= 0) return CharacterIterator.DONE
        index--
        return current()
    }

    override fun setIndex(position: Int): Char {
        // end itself is accepted as a position, matching getEndIndex().
        if (position < 0 || position > end) throw IllegalArgumentException("Invalid position $position")
        index = position
        return current()
    }

    override fun getBeginIndex(): Int = 0

    override fun getEndIndex(): Int = end

    override fun getIndex(): Int = index

    /**
     * The copy starts at the same position.
     */
    override fun clone(): Any = CharSequenceWrapper(sequence, end).also { it.index = index }
}
