package app.paging;

/**
 * Pairs a diff result with whether it came from a refresh.
 */
public final class DiffResultHolder {

    public final androidx.recyclerview.widget.s_2.d_2 diffResult;
    public final boolean fromRefresh;

    public DiffResultHolder(androidx.recyclerview.widget.s_2.d_2 diffResult, boolean fromRefresh) {
        this.diffResult = diffResult;
        this.fromRefresh = fromRefresh;
    }

}
