/*
 * Supplies a Bundle through the single method of androidx.savedstate.a_2.b_2 for the wrapped
 * androidx.appcompat.app.e; each call returns a new, empty Bundle.
 */
package f;

import android.os.Bundle;

public final class b_2 implements androidx.savedstate.a_2.b_2 {
    public final androidx.appcompat.app.e a;

    public b_2(androidx.appcompat.app.e activity) {
        this.a = activity;
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        this.a.B().getClass();
        return bundle;
    }
}
