package de0

/** Keeps the order of the market ideas' card backgrounds, so it stays the same between loads. */
interface IdeaCache {
    /** The saved order, or null when none was saved yet. */
    fun cachedIds(): List<Int>?

    fun saveIds(ids: List<Int>)
}
