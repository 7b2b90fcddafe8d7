package app.portfolio.toggle;

/**
 * Contract for managing an expanded state.
 */
public interface ExpandableState {

    void setExpanded(boolean expanded);

    /**
     * The state set by setExpanded is also readable as its collapsed form.
     */
    boolean isCollapsed();

    boolean isExpanded();
}
