/*
 * Combines several reflectors into one lookup chain: each request goes first to the main
 * reflector, then to the common reflectors in list order, and finally to the base reflector. The
 * first non-null answer is returned, so earlier reflectors override later ones for the same class
 * or type; if all of them answer null, the result is null. All three lookups follow the same
 * order.
 */
package ru.melrano.mobile.core.efs.workflow2.processor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

final class ComplexReflector implements WorkflowReflector{

    private final WorkflowReflector mBaseReflector;

    private final WorkflowReflector mMainReflector;

    private final List<WorkflowReflector> mCommonReflectors;

    /**
     * With no common reflectors, lookups go straight from the main reflector to the base one.
     */
    public ComplexReflector(WorkflowReflector baseReflector, WorkflowReflector mainReflector) {
        mBaseReflector = baseReflector;
        mMainReflector = mainReflector;
        mCommonReflectors = new ArrayList<>();
    }

    public ComplexReflector(WorkflowReflector baseReflector, WorkflowReflector mainReflector, List<WorkflowReflector> commonReflector) {
        mBaseReflector = baseReflector;
        mMainReflector = mainReflector;
        // The list is copied, so later changes to the caller's list do not change the lookup
        // order; a null list throws NullPointerException.
        mCommonReflectors = new ArrayList<>(commonReflector);
    }

    @Override
    public Object getViewBinder(@NonNull Class<?> cl) {
        // Example: if main returns null and the second of three common reflectors returns a
        // binder, neither the third one nor the base is asked.
        Object viewBinder = mMainReflector.getViewBinder(cl);
        if(viewBinder == null){
            for (WorkflowReflector reflector : mCommonReflectors) {
                viewBinder = reflector.getViewBinder(cl);
                if(viewBinder != null){
                    break;
                }
            }
            if(viewBinder == null){
                viewBinder = mBaseReflector.getViewBinder(cl);
            }
        }

        return viewBinder;
    }

    @Override
    public Object getViewHolderForView(@NonNull Class<?> cl) {
        Object viewHolder = mMainReflector.getViewHolderForView(cl);

        if(viewHolder == null){
            for (WorkflowReflector reflector : mCommonReflectors) {
                viewHolder = reflector.getViewHolderForView(cl);
                if(viewHolder != null){
                    break;
                }
            }

            if(viewHolder == null){
                viewHolder = mBaseReflector.getViewHolderForView(cl);
            }
        }

        return viewHolder;
    }

    @Override
    public Object getWidgetPresenters(@NonNull String type) {
        Object presenters = mMainReflector.getWidgetPresenters(type);
        if(presenters == null){
            for (WorkflowReflector reflector : mCommonReflectors) {
                presenters = reflector.getWidgetPresenters(type);
                if(presenters != null){
                    break;
                }
            }

            if(presenters == null){
                presenters = mBaseReflector.getWidgetPresenters(type);
            }
        }
        return presenters;
    }
}
