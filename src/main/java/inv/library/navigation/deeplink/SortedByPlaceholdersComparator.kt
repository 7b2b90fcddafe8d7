package inv.library.navigation.deeplink

import deeplink.Deeplink
import i61.GetSelectionQuery

/**
 * Если в template одинаковая часть, то в первую очередь отдается ссылка с заполненными placeholders
 */
internal class SortedByPlaceholdersComparator : Comparator<Deeplink> {

    override fun compare(first: Deeplink, second: Deeplink): Int {

        val size1 = first.placeholders.size
        val size2 = second.placeholders.size

        for (i: Int in 0 until size1.coerceAtMost(size2)) {

            val placeholder1 = first.placeholders[i]
            val placeholder2 = second.placeholders[i]
            when {
                placeholder1.isPlaceholder && !placeholder2.isPlaceholder -> return 1
                !placeholder1.isPlaceholder && placeholder2.isPlaceholder -> return -1
            }
        }
        return size1 - size2
    }
}
