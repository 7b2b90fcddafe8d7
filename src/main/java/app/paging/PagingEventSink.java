/*
 * Takes paging event listeners and a change notification.
 */
package app.paging;

public interface PagingEventSink {

    void addListener(PagingEventListener listener);

    void notifyChanged();

}
