/*
 * Calls, in this order, k on the activity's B() delegate, a on activity.e.b with
 * "androidx:appcompat", then o on the same delegate.
 */
package f;

public final class c_2 implements c.b_2 {
    public final androidx.appcompat.app.e a;

    public c_2(androidx.appcompat.app.e activity) {
        this.a = activity;
    }

    @Override
    public final void a() {
        androidx.appcompat.app.e activity = this.a;
        f_2 delegate = activity.B();
        delegate.k();
        activity.e.b.a("androidx:appcompat");
        delegate.o();
    }
}
