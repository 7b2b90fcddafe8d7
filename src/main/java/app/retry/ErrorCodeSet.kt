/*
 * Keeps a set of Int keys that decides which failures to retry: HTTP status codes, hash codes of
 * exception classes, or the sentinel values 0 and -1. The constructor seeds one key, the add
 * helpers drop the sentinels before adding, and shouldRetry checks a throwable against the set.
 */
package app.retry

import kotlin.reflect.KClass
import retrofit2.HttpException

class ErrorCodeSet(code: Int) : MutableSet<Int> {
    private val codes = mutableSetOf(code)
    override val size: Int
        get() = codes.size

    override fun add(element: Int): Boolean {
        return codes.add(element)
    }

    override fun addAll(elements: Collection<Int>): Boolean {
        return codes.addAll(elements)
    }

    fun addStatusCodes(vararg code: Int) {
        // Int.hashCode() is the value itself, so these calls remove the 0 and -1 sentinels and let
        // a set seeded with a sentinel become an explicit list.
        remove(element = 0.hashCode())
        remove(element = (-1).hashCode())
        val elements = code.map { it.hashCode() }
        addAll(elements)
    }

    fun addExceptionTypes(vararg code: KClass<out Throwable>) {
        remove(element = 0.hashCode())
        remove(element = (-1).hashCode())
        val elements = code.map { it.hashCode() }
        addAll(elements)
    }

    override fun clear() {
        codes.clear()
    }

    override fun contains(element: Int): Boolean {
        return codes.contains(element)
    }

    override fun containsAll(elements: Collection<Int>): Boolean {
        return codes.containsAll(elements)
    }

    // A lone 0 matches nothing, a lone -1 matches everything
    fun shouldRetry(throwable: Throwable): Boolean {
        // HTTP failures are matched by status code, so a 503 HttpException is retried only if 503
        // is in the set. Other throwables are matched by the hash code of their runtime class.
        val contains = when {
            codes.singleOrNull() == 0.hashCode() -> false
            codes.singleOrNull() == -1 -> true
            throwable is HttpException -> codes.contains(throwable.code().hashCode())
            else -> codes.contains(throwable.javaClass.hashCode())
        }
        return contains
    }

    override fun isEmpty(): Boolean {
        return codes.isEmpty()
    }

    override fun iterator(): MutableIterator<Int> {
        return codes.iterator()
    }

    override fun remove(element: Int): Boolean {
        return codes.remove(element)
    }

    override fun removeAll(elements: Collection<Int>): Boolean {
        return codes.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Int>): Boolean {
        return codes.retainAll(elements)
    }
}
