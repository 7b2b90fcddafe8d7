package app.tutorials.ui;

import request.d_2;
import request.f_2;
import request.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs $onFailure from c (with an n_2 result) and $onSuccess from d (with a d_2 result); a and b
 * do nothing.
 */
public final class FragmentLifecycleCallbacks implements f_2.b_2 {
    public final Function0<Unit> $onSuccess;
    public final Function0<Unit> $onFailure;
    /**
     * The first argument is the success callback, the second the failure callback.
     */
    public FragmentLifecycleCallbacks (Function0<Unit> function0, Function0<Unit> function02) {
        this.$onSuccess = function0;
        this.$onFailure = function02;
    }
    @Override
    public final void a (f_2 request) {
    }

    @Override
    public final void b (f_2 request) {
    }

    @Override
    public final void c (f_2 request, n_2 result) {
        this.$onFailure.invoke();
    }

    @Override
    public final void d (f_2 request, d_2 result) {
        this.$onSuccess.invoke();
    }
}
