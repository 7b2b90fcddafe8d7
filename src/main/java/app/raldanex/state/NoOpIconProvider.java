package app.raldanex.state;

/**
 * Stateless shared instance; it adds no members to CellsState.
 */
public final class NoOpIconProvider implements CellsState {
    public static final NoOpIconProvider INSTANCE = new NoOpIconProvider();
}
