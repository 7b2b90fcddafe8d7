/*
 * Wraps another navigation reducer and, after each action, logs a "nav" event to Firebase
 * Analytics naming the action, the resulting screen stack and the first queued dialog. The
 * FirebaseAnalytics instance is created once and shared through AnalyticsKt.
 */
package ru.melrano.sberinvestor.navigation.reducer;

import com.google.firebase.analytics.AnalyticsKt;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.FirebaseApp;

import inv.convey.screen.Dialog;
import inv.convey.state.RootNavState;

import kotlin.collections.CollectionsKt;

import app.navstate.NavAction;

import app.navigation4.BatchNavReducer;
import app.navigation4.Reducer;

import com.google.firebase.analytics.ParametersBuilder;

/**
 * Логи Навигации через FA.
 */
public final class NavLogReducer implements Reducer<RootNavState> {
    public final Reducer<RootNavState> delegate;
    public final FirebaseAnalytics analytics;

    public NavLogReducer(BatchNavReducer delegate) {
        this.delegate = delegate;
        // Lazily creates the shared FirebaseAnalytics instance
        if (AnalyticsKt.getANALYTICS() == null) {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner one stops two threads from creating it twice.
            synchronized (AnalyticsKt.getLOCK()) {
                if (AnalyticsKt.getANALYTICS() == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    AnalyticsKt.setANALYTICS(FirebaseAnalytics.getInstance(app.getApplicationContext()));
                }
            }
        }
        analytics = AnalyticsKt.getANALYTICS();
    }

    @Override
    public final RootNavState reduce(RootNavState state, NavAction action) {
        // The delegate runs first so the logged stack and dialog reflect the state after the
        // action; its result is returned unchanged.
        RootNavState newState = delegate.reduce(state, action);

        ParametersBuilder builder = new ParametersBuilder();
        Bundle params = builder.getBundle();
        params.putString("action", action.getClass().getSimpleName());
        // A limit of -1 joins every screen without truncation.
        params.putString("stack", CollectionsKt.joinToString(newState.getCurrentStack().chain, ", ", "", "", -1, "...", ScreenSimpleNameFunction.INSTANCE));

        Dialog dialog = CollectionsKt.firstOrNull(newState.dialogState.queue);
        // Only the first queued dialog is named; with an empty queue the key is left out.
        if (dialog != null) {
            String dialogName = dialog.getClass().getSimpleName();
            params.putString("dialog", dialogName);
        }

        analytics.logEvent("nav", params);

        return newState;
    }
}
