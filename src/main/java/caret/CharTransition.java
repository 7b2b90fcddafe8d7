/*
 * Immutable result of one CharState.step: the next state, a pass flag, and an optional inserted
 * character and value, both of which may be null.
 */
package caret;

public final class CharTransition {
    public final CharState nextState;
    public final Character inserted;
    public final boolean pass;
    public final Character value;

    public CharTransition(CharState nextState, Character inserted, boolean pass, Character value) {
        this.nextState = nextState;
        this.pass = pass;
        this.value = value;
        this.inserted = inserted;
    }
}
