/*
 * Abstract state of a character-driven state machine. step maps one char to a CharTransition,
 * getFallback returns null unless a subclass overrides it, and parent is fixed at construction.
 */
package caret;

public abstract class CharState {
    public final CharState parent;

    public CharState(CharState parent) {
        this.parent = parent;
    }

    public abstract CharTransition step(char ch);

    public CharTransition getFallback() {
        return null;
    }

    public CharState getParent() {
        return this.parent;
    }

    @Override
    public abstract String toString();
}
