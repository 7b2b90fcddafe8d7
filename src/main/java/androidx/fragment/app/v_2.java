package androidx.fragment.app;

/**
 * A kind-tagged holder of one object, as the tree constructs it ({@code new v_2(owner, kind)}).
 * The text validator reads the held object as its mask context ({@code b}, the masked text
 * presenter, kind 25).
 */
public final class v_2 {
    public final int kind;
    public final Object b;

    public v_2(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }
}
