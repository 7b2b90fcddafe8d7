package accountstate;

/**
 * Subclasses must supply a title; no default exists.
 */
public abstract class ListItem {
    public abstract String getTitle();
}
