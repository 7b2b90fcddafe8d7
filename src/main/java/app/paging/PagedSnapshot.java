/*
 * Paged list view: placeholder counts, data and total sizes, item lookup.
 */
package app.paging;

public interface PagedSnapshot<T> {

    int getPlaceholdersBefore();

    int getPlaceholdersAfter();

    int getDataCount();

    int getTotalSize();

    T getItem(int index);

}
