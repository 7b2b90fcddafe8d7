/*
 * Shows a bottom sheet that lists the ResourceItem values from its arguments in a RecyclerView and
 * reports the outcome when dismissed. onPreAttach pulls the formatter, cell factory and extra
 * dependencies from WorkflowWidgetsInternalApi into fields. createContentView hands those fields
 * to the ResourceAdapter, so onPreAttach must have run before the view is built. The title and
 * subtitle also come from the arguments. On dismiss the extras of resultIntent are published as a
 * fragment result keyed by the tag, and then at most one host listener is notified.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.bottomfragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import buttonwidget.WidgetViewHolderFactory;

import app.money.speech.MoneySpeechFormatter;

import app.sheet.Task2;

import efs.ResourceAdapter;

import ru.pellalor.nova.components.activity.CoreBottomSheetDialogFragment;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.dependencies.WorkflowWidgetsInternalApi;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

import app.widget4.ViewHolderFactory;
import app.widget4.WidgetViewHolderProvider;

import app.efs.datewidget.ResultSetter;

public final class CoreResourceBottomSheetDialogFragment extends CoreBottomSheetDialogFragment {
    public static final int INITIAL_POSITION = 0;
    public RecyclerView recyclerView;
    public MoneySpeechFormatter formatter;
    public WidgetViewHolderFactory internalDependencies;
    public ViewHolderFactory.RawViewHolderFactory callbacks;
    /**
     * Holds the result for the caller. onDismiss publishes its extras, falling back to an empty
     * Bundle when it has none, and passes the intent itself to a Function2 target.
     */
    public final Intent resultIntent = new Intent();

    public CoreResourceBottomSheetDialogFragment() {
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.wf2_widgets_api_bottom_sheet, parent, false);

        recyclerView = root.findViewById(R.id.recycler_view);

        if (getArguments() != null) {
            ArrayList<ResourceItem> resources =
                    getArguments().getParcelableArrayList("resources");
            // Bundle.getInt returns 0 when the key is absent, so a missing position becomes 0.
            int position = getArguments().getInt("icon position");
            ResourceAdapter adapter = new ResourceAdapter(
                    resources,
                    position,
                    formatter,
                    new ResultSetter(this, 2),
                    callbacks,
                    internalDependencies);

            recyclerView.setAdapter(adapter);
        }
        return root;
    }

    @Override
    public final CharSequence getSubtitle() {
        // Returns null when the sheet was created without arguments; getTitle below does the same.
        return getArguments() == null ? null : getArguments().getString("subtitle");
    }

    @Override
    public final CharSequence getTitle() {
        return getArguments() == null ? null : getArguments().getString("title");
    }

    @Override
    public final void onPreAttach() {
        formatter = WorkflowWidgetsInternalApi.INSTANCE.getWorkflowAccessibilityHelper();
        WidgetViewHolderFactory dependencies = WorkflowWidgetsInternalApi.extraDependencies;
        if (dependencies == null) {
            // Failing here stops the sheet from building an adapter without its dependencies.
            throw new IllegalStateException("WorkflowInternalDependencies was not initialized!");
        }
        internalDependencies = dependencies;
        callbacks = WorkflowWidgetsInternalApi.INSTANCE.getCoreCellFactories().getFactory();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view, so the adapter and the RecyclerView reference are
        // dropped to release the destroyed view hierarchy.
        recyclerView.setAdapter(null);
        recyclerView = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final Bundle intentExtras = resultIntent.getExtras();
        String tag = getTag();

        // A null tag becomes the empty key, so a result is published even for an untagged sheet.
        getParentFragmentManager()
                .setFragmentResult(tag == null ? "" : tag,
                        intentExtras == null ? new Bundle() : intentExtras);

        final FragmentActivity activity = getActivity();
        Fragment startTarget = getTargetFragment();
        // Only the first match is notified: the activity if it is a Task2, otherwise a Task2
        // target fragment, otherwise a Function2 target, which receives the tag and resultIntent.
        if (activity instanceof Task2) {
            ((Task2) activity).execute();
        } else if (startTarget instanceof Task2) {
            ((Task2) startTarget).execute();
        } else if (startTarget instanceof Function2) {
            Function2<String, Intent, Unit> runnable = (Function2) startTarget;
            runnable.invoke(getTag(), resultIntent);
        }
    }
}
