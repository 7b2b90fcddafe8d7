package selection;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import sorting.AssetComparatorFactory;

/**
 * Sorts a list of items and keeps that order while the list does not change: a filter tells whether
 * the list changed; if so the list is sorted by the comparator and its order is remembered by the
 * sort handler, otherwise the handler puts the items back in the remembered order.
 */
public interface SelectionSupport<T> {

    T sort(T list);

    /**
     * Gives the comparator of the items.
     */
    interface ItemSort<E> {

        Comparator<E> comparator();

        /**
         * Takes its comparator from an asset comparator factory, one new comparator per call.
         */
        abstract class ItemSortBase<E> implements ItemSort<E> {
            public final AssetComparatorFactory<E> comparatorFactory;

            public ItemSortBase(AssetComparatorFactory<E> comparatorFactory) {
                this.comparatorFactory = comparatorFactory;
            }

            @Override
            public Comparator<E> comparator() {
                return comparatorFactory.createComparator();
            }
        }
    }

    /**
     * Tells whether the list changed since the last call, so that it must be sorted anew.
     */
    interface ListValueFilter<T> {

        boolean hasChanged(T list);

        /**
         * Has no memory: every list counts as changed and is sorted by the comparator.
         */
        final class EmptyListValueFilter<T> implements ListValueFilter<T> {
            @Override
            public boolean hasChanged(T list) {
                return true;
            }
        }
    }

    /**
     * Remembers the order of a sorted list and puts later lists in that order.
     */
    interface SortHandler<T> {

        void rememberOrder(T sorted);

        T sort(List list);

        /**
         * Remembers nothing and leaves lists as they are.
         */
        final class EmptySortHandler<T> implements SortHandler<T> {
            @Override
            public void rememberOrder(T sorted) {
            }

            @Override
            @SuppressWarnings("unchecked")
            public T sort(List list) {
                return (T) list;
            }
        }
    }

    interface ComparatorFactoryProvider<T> {
        ItemSort<?> provide();
    }

    interface ListValueFilterProvider<T> {
        ListValueFilter<? extends T> provide();
    }

    interface SortHandlerProvider<T> {
        SortHandler<? extends T> provide();
    }

    /**
     * Sorts by the comparator when the filter reports a change, and keeps the remembered order
     * otherwise.
     */
    abstract class SelectSortMapper<T extends List<?>> implements SelectionSupport<T> {
        public final ItemSort<?> itemSort;
        public final ListValueFilter<T> filter;
        public final SortHandler<T> sortHandler;

        public SelectSortMapper(ItemSort<?> itemSort, ListValueFilter<T> filter, SortHandler<T> sortHandler) {
            this.itemSort = itemSort;
            this.filter = filter;
            this.sortHandler = sortHandler;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public T sort(T list) {
            if (filter.hasChanged(list)) {
                T sorted = (T) CollectionsKt.sortedWith(list, (Comparator) itemSort.comparator());
                sortHandler.rememberOrder(sorted);
                return sorted;
            }
            return sortHandler.sort(list);
        }
    }

    /**
     * Sorts every list by the comparator anew; no order is kept between calls.
     */
    abstract class ListBase<T extends List<?>> extends SelectSortMapper<T> {

        public ListBase(ItemSort<?> itemSort) {
            super(itemSort, new ListValueFilter.EmptyListValueFilter<>(), new SortHandler.EmptySortHandler<>());
        }
    }
}
