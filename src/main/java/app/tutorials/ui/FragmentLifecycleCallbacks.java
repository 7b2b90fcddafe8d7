/*
 * Lets callers react to an image load through two plain callbacks instead of implementing the Coil
 * listener.
 */
package app.tutorials.ui;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs $onFailure from onError and $onSuccess from onSuccess; onStart and onCancel do nothing.
 */
public final class FragmentLifecycleCallbacks implements ImageRequest.Listener {
    public final Function0<Unit> $onSuccess;
    public final Function0<Unit> $onFailure;
    /**
     * The first argument becomes $onSuccess and the second becomes $onFailure, so swapping them at
     * a call site inverts the reported outcome.
     */
    public FragmentLifecycleCallbacks (Function0<Unit> function0, Function0<Unit> function02) {
        this.$onSuccess = function0;
        this.$onFailure = function02;
    }
    @Override
    public final void onStart (ImageRequest request) {
    }

    @Override
    public final void onCancel (ImageRequest request) {
    }

    @Override
    public final void onError (ImageRequest request, ErrorResult result) {
        this.$onFailure.invoke();
    }

    @Override
    public final void onSuccess (ImageRequest request, SuccessResult result) {
        this.$onSuccess.invoke();
    }
}
