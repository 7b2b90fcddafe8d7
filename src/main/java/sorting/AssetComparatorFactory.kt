package sorting

/**
 * Creates the comparator that orders a list of assets of one kind.
 */
interface AssetComparatorFactory<T> {

    fun createComparator(): Comparator<T>
}
