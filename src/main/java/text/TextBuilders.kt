package text

import util.ListHashHelper

/** The label that some generated JSON adapters return from toString, under the name they call. */
object TextBuilders {

    /** [text] built in a StringBuilder that starts with [capacity]; the same as [ListHashHelper.buildString]. */
    fun build(capacity: Int, text: String): String = ListHashHelper.buildString(capacity, text)
}
