/*
 * Relays list change notifications to the owning controller's update callback, dropping any whose
 * count is zero or negative.
 */
package app.paging;

public final class ListChangeForwarder implements ListChangeCallback {

    public final DiffPagingController owner;

    public ListChangeForwarder(DiffPagingController owner) {
        this.owner = owner;
    }

    @Override
    public void onInserted(int position, int count) {
        if (count > 0) {
            owner.updateCallback.a(position, count);
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        if (count > 0) {
            owner.updateCallback.b(position, count);
        }
    }

    @Override
    public void onChanged(int i, int i2) {
        if (i2 > 0) {
            // A null payload is passed, so the change carries no partial update data.
            owner.updateCallback.c(null, i, i2);
        }
    }

}
