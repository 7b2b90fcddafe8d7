package sorting

import feed.models.FeedSector

/**
 * Orders feed sectors by name, ignoring case.
 */
class FeedSectorComparator : Comparator<FeedSector> {
    override fun compare(o1: FeedSector, o2: FeedSector): Int =
        String.CASE_INSENSITIVE_ORDER.compare(o1.name, o2.name)
}
