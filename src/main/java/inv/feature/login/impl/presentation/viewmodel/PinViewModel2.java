/*
 * Extends AuthorizationViewModel, forwarding every shared collaborator to the superclass and
 * keeping only the extra BiometricWrapper itself. Its UI state is a hand-written delegated
 * property: currentUiState and showUiState go through getState and setState, which hand the one
 * reference in stateProperties to PinStateObserver. Screen values are exposed as LiveData and
 * SingleLiveEvent fields, and a nested TextBuffer is wired to this instance through a writer
 * lambda.
 */
package inv.feature.login.impl.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.auth.events.AuthEventListener;

import authflags.AuthFlags;

import authinteractor.AuthInteractor;

import auth.flags.AuthSettings;

import biometric.BiometricWrapper;

import nc0.AuthStateStore;

import app.ui2.AsyncFetcher;

import inv.core.android.livedata.SingleLiveEvent;
import inv.feature.login.api.presentation.UIState;
import inv.feature.login.impl.presentation.LoginNavigator2;
import inv.library.auth.api.domain.interactor.SessionInteractor;
import inv.library.push.api.domain.interactor.PushInteractor;
import inv.netcore.domain.interactor.ConnectionInteractor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.promotions.repository.PromotionRepository;

import app.screen.base.ScreenInfo;

import app.biometric2.BiometricAuth;

import app.storage3.KeyValueStore;
import androidx.activity.f_2;

public final class PinViewModel2 extends AuthorizationViewModel {

    public final BiometricWrapper settings2;
    /**
     * Holds the single property reference for state, passed as the KProperty argument on every
     * delegate read and write, the way Kotlin compiles a delegated property.
     */
    public static final KProperty<Object>[] stateProperties = new KProperty[]{
            new MutablePropertyReference1Impl(PinViewModel2.class, "state", "getState()Linv/feature/login/api/presentation/UIState;", 0),
    };
    /**
     * Stores the UIState behind getState and setState; it is built with a reference to this view
     * model.
     */
    public final PinStateObserver stateDelegate;

    @NotNull public final SingleLiveEvent<Boolean> finishEvent;

    private UIState getState() {
        KProperty<Object> property = stateProperties[0];
        return (UIState) stateDelegate.getValue(this, property);
    }

    private void setState(final UIState uiState) {
        KProperty<Object> property = stateProperties[0];
        stateDelegate.setValue(this, property, uiState);
    }

    @NotNull public final MutableLiveData<Integer> remainingAttempts;
    @NotNull public final MutableLiveData<Boolean> isLocked;
    @NotNull public final TextBuffer pinController;
    @NotNull public final MutableLiveData<Integer> errorCount;
    @NotNull public final MutableLiveData<Integer> hint;
    @NotNull public final MutableLiveData<Boolean> isActive;
    @NotNull public final MutableLiveData<Boolean> isBiometricEnabled;
    @NotNull public final SingleLiveEvent<Boolean> pendingFlagEvent;

    public final Function1<TextBuffer, Unit> doRepeatAction;

    /**
     * The overrides of currentUiState and showUiState dereference stateDelegate, which is assigned
     * only after super returns, so the superclass constructor must not call either of them.
     */
    public PinViewModel2(@NotNull AuthInteractor authInteractor,
                         @NotNull PushInteractor pushInteractor,
                         @NotNull AuthEventListener authEventListener,
                         @NotNull KeyValueStore keyValueStore,
                         @NotNull AuthStateStore biometryChecker,
                         @NotNull SessionInteractor sessionInteractor,
                         @NotNull ConnectionInteractor connectionInteractor,
                         @NotNull SavedStateHandle savedStateHandle,
                         @NotNull ScreenInfo screenInfo,
                         @NotNull AsyncFetcher asyncFetcher,
                         @NotNull AuthFlags viewFlags,
                         @NotNull BiometricAuth biometricWrapper,
                         @NotNull AuthSettings preferences,
                         @NotNull LoginNavigator2 navigator,
                         @NotNull BiometricWrapper settings2,
                         @NotNull PromotionRepository promoRepository) {
        // Here navigator goes before preferences, the reverse of this constructor's parameter
        // order.
        super(authInteractor,
                pushInteractor,
                authEventListener,
                keyValueStore,
                biometryChecker,
                sessionInteractor,
                connectionInteractor,
                savedStateHandle,
                screenInfo,
                asyncFetcher,
                viewFlags,
                biometricWrapper,
                navigator,
                preferences,
                promoRepository);
        this.settings2 = settings2;

        Delegates delegates = Delegates.INSTANCE;
        stateDelegate = new PinStateObserver(this);

        // Seeded once from biometryChecker at construction; later changes there are not seen
        // unless a new value is set.
        isBiometricEnabled = new MutableLiveData<Boolean>(biometryChecker.isEnabled());
        // The remaining LiveData fields start with no value, so observers get nothing until one is
        // set.
        remainingAttempts = new MutableLiveData<Integer>();
        isLocked = new MutableLiveData<Boolean>();

        // The buffer's writer is a PinControllerLambda that holds this view model.
        pinController = new TextBuffer(new PinControllerLambda(this));
        errorCount = new MutableLiveData<Integer>();
        hint = new MutableLiveData<Integer>();
        pendingFlagEvent = new SingleLiveEvent<Boolean>();
        new SingleLiveEvent<Boolean>();
        isActive = new MutableLiveData<Boolean>();
        finishEvent = new SingleLiveEvent<Boolean>();

        // A Function1 over TextBuffer bound to this view model, kept as a field so the same
        // instance is reused.
        doRepeatAction = new RepeatActionLambda(this);
    }

    @Override
    public final @NotNull UIState currentUiState() {
        return getState();
    }

    @Override
    public final void showUiState(@NotNull UIState uiState) {
        setState(uiState);
    }

    /**
     * Pairs an internal StringBuilder with a writer function fixed at construction and a
     * replaceable callback.
     */
    public static final class TextBuffer {
        public final StringBuilder buffer;
        /**
         * Starts as null and is public and mutable, so callers may set or clear it at any time.
         */
        @Nullable public Function1<? super TextBuffer, Unit> callback;

        public final Function1<StringBuilder, Unit> writer;

        public TextBuffer(@NotNull Function1<? super StringBuilder, Unit> writer) {
            // The cast only narrows the generic type; generics are erased, so no runtime check
            // happens.
            this.writer = (Function1<StringBuilder, Unit>) writer;

            // Every new TextBuffer starts with an empty buffer.
            buffer = new StringBuilder();
        }
    }
}
