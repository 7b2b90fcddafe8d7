/*
 * Pairs a DiffUtil result with a flag telling whether it came from a refresh, so both travel as
 * one value.
 */
package app.paging;

public final class DiffResultHolder {

    public final androidx.recyclerview.widget.DiffUtil.DiffResult diffResult;
    public final boolean fromRefresh;

    public DiffResultHolder(androidx.recyclerview.widget.DiffUtil.DiffResult diffResult, boolean fromRefresh) {
        this.diffResult = diffResult;
        this.fromRefresh = fromRefresh;
    }

}
