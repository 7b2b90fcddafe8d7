package query;

/**
 * Told a new query (a text value) and whether it is final.
 */
public interface QueryListener {

    void onQueryChanged(String query, boolean isFinal);
}
