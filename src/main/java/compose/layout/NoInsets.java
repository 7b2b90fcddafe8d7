/*
 * Shared single instance of Insets that adds no members of its own.
 */
package compose.layout;

public final class NoInsets implements Insets {
    public static final NoInsets INSTANCE = new NoInsets();
}
