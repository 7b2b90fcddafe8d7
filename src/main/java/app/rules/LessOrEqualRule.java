/*
 * Rule that holds when the value b is at most a.b.
 */
package app.rules;

public final class LessOrEqualRule extends mg.a_2 {
    public LessOrEqualRule(ng.a_2 caret) {
        super(caret);
    }

    @Override
    public final boolean a() {
        return this.b <= this.a.b;
    }
}
