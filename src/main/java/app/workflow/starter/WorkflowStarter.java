/*
 * Launches the workflow as a WorkflowFragment in the R.id.content container, and does nothing
 * while a fragment with its tag is present. The host feature is registered in FeatureRegistry
 * under that tag. The tag is also passed to the fragment as an argument, next to the start model
 * built by modelFactory.
 */
package app.workflow.starter;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import builder.StarterBuilder;
import androidx.core.os.BundleKt;
import app.features2.FeatureComponent;
import registry.FeatureRegistry;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment;
import ui.select.WorkflowApiSource;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

public final class WorkflowStarter {
    public final WorkflowApiSource dependencies;
    public final FeatureComponent host;
    public final Function1<Starter, Starter.Model> modelFactory;

    public WorkflowStarter(WorkflowApiSource dependencies, FeatureComponent host, Function1<? super Starter, ? extends Starter.Model> modelFactory) {
        this.dependencies = dependencies;
        this.host = host;
        // The unchecked cast only narrows the wildcard types; the function is invoked with a
        // StarterBuilder and nothing else.
        this.modelFactory = (Function1<Starter, Starter.Model>) modelFactory;
    }

    public void launch(FragmentManager fragmentManager) {
        // An existing fragment with this tag makes launch a no-op, so neither the registered host
        // nor the start model is replaced.
        if (fragmentManager.findFragmentByTag("WorkflowReplenishmentFragmentTag") == null) {
            // Registered before the fragment is created, under the same tag the fragment receives
            // in its arguments.
            FeatureRegistry.features.put("WorkflowReplenishmentFragmentTag", host);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new WorkflowFragment();

            fragment.setArguments(BundleKt.bundleOf(
                    TuplesKt.to("WorkflowFragmentArgs", "WorkflowReplenishmentFragmentTag"),
                    TuplesKt.to("WorkflowFragmentStart", modelFactory.invoke(new StarterBuilder()))
            ));

            transaction.add(R.id.content, fragment, "WorkflowReplenishmentFragmentTag");
            // commit schedules the transaction to run later rather than executing it immediately.
            transaction.commit();
        }
    }
}
