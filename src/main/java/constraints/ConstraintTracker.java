/*
 * Keeps seven constraint controllers behind one lock and reports to a ConstraintsCallback which
 * work specs may run. startTracking gives every controller the new spec collection and registers
 * this object as its listener. The controllers then call onConstraintMet or onConstraintNotMet,
 * which pass lists on to the callback. isConstraintMet answers for one spec id by checking each
 * controller, and disableConstraints clears tracked specs and detaches controllers from their
 * trackers. Every public entry point holds lock, so controller state is read and changed by one
 * caller at a time.
 */
package constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import controllers.BatteryNotLowTracker;
import controllers.ChargingTracker;
import controllers.ConstraintController;
import controllers.NetworkConnectedTracker;
import controllers.NetworkMeteredTracker;
import controllers.NetworkStateTracker;
import controllers.NetworkUnmeteredTracker;
import controllers.StorageNotLowTracker;

import logging.Logger2;

import model.WorkSpec;

import app.cache2.ListenableCache;
import app.cache2.TrackerRegistry;

public final class ConstraintTracker implements ConstraintController.Listener {
    public final ConstraintsCallback callback;
    public final ConstraintController<?>[] controllers;
    /**
     * Monitor guarding controller state and callback dispatch; Java monitors are reentrant, so
     * onConstraintNotMet can call isConstraintMet while already holding it.
     */
    public final Object lock;

    public ConstraintTracker(TrackerRegistry trackers, ConstraintsCallback onConstraintsStateChangedListener) {
        // The four network controllers all receive this same cache, so they observe one shared
        // NetworkState source.
        ListenableCache<NetworkState> networkStateListeners = trackers.network;
        this.controllers = new ConstraintController[]{
                new BatteryNotLowTracker(trackers.batteryNotLow),
                new StorageNotLowTracker(trackers.storageNotLow),
                new ChargingTracker(trackers.charging),
                new NetworkStateTracker(networkStateListeners),
                new NetworkMeteredTracker(networkStateListeners),
                new NetworkConnectedTracker(networkStateListeners),
                new NetworkUnmeteredTracker(networkStateListeners)};
        this.callback = onConstraintsStateChangedListener;
        this.lock = new Object();
    }

    /********* Отключение ***********/
    public void disableConstraints(){
        synchronized (lock) {
            // Only controllers that still track specs are cleared and unregistered from their
            // tracker; empty ones are skipped.
            for (ConstraintController constraintController : controllers) {
                ArrayList trackedSpecs = constraintController.trackedSpecs;
                if (!trackedSpecs.isEmpty()) {
                    trackedSpecs.clear();
                    constraintController.tracker.removeListener(constraintController);
                }
            }
        }
    }

    /********* Активация ***********/
    public void startTracking(Collection workSpecs) {

        synchronized (lock) {
            // The first pass detaches any listener and hands updateListener the current value;
            // running detach, replace and reattach as separate loops means no controller is
            // listened to again until all of them hold the new specs.
            for(ConstraintController constraintController : controllers) {
                if(constraintController.listener != null) {
                    constraintController.listener = null;
                    constraintController.updateListener(null, constraintController.currentValue);
                }
            }

            for(ConstraintController constraintController : controllers) {
                constraintController.replace(workSpecs);
            }

            for(ConstraintController constraintController : controllers) {
                if(constraintController.listener != this) {
                    constraintController.listener = this;
                    constraintController.updateListener(this, constraintController.currentValue);
                }
            }
        }
    }

    // True when no controller currently constrains the given work spec.
    public final boolean isConstraintMet(String workSpecId) {
        synchronized (lock) {
            boolean satisfied = false;
            for (ConstraintController controller : controllers) {
                Object value = controller.currentValue;
                // A controller blocks the spec only when it has a value, isConstrained accepts
                // that value and matchingIds holds the id; one such controller is enough, so the
                // loop stops at the first.
                if (value != null && controller.isConstrained(value) && controller.matchingIds.contains(workSpecId)) {
                    satisfied = true;
                    break;
                }
            }

            if (satisfied) {
                Logger2 logger = Logger2.getInstance();
                int tag = TrackerTag.index;
                logger.getClass();
            }

            // satisfied marks a blocking controller, so the result is its inverse: with no
            // blocking controller this returns true.
            return !satisfied;
        }
    }

    @Override
    public final void onConstraintMet(ArrayList workSpecs){
        // Forwards the controller's list unchanged; with a null callback the list is dropped.
        synchronized (lock) {
            ConstraintsCallback callback = this.callback;
            if(callback != null){
                callback.onAllConstraintsMet(workSpecs);
            }
        }
    }

    /********* Изменение ***********/
    @Override
    public final void onConstraintNotMet(ArrayList workSpecs){
        synchronized (lock) {

            // Keeps only specs whose id passes isConstraintMet, meaning no controller blocks them,
            // and later hands that filtered list to onConstraintsNotMet; each element is cast to
            // WorkSpec, so any other type throws ClassCastException.
            ArrayList notMetSpecs = new ArrayList();
            for (Object isConstraintMet : workSpecs) {
                if (isConstraintMet(((WorkSpec) isConstraintMet).id)) {
                    notMetSpecs.add(isConstraintMet);
                }
            }

            Iterator it = notMetSpecs.iterator();
            while (it.hasNext()) {
                Object spec = it.next();
                Logger2 logger = Logger2.getInstance();
                int tag = TrackerTag.index;
                Objects.toString(spec);
                logger.getClass();
            }
            ConstraintsCallback callback = this.callback;
            if (callback != null) {
                callback.onConstraintsNotMet(notMetSpecs);
            }
        }
    }
}
