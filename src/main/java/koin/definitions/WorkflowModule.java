package koin.definitions;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;
import app.session.DurationProbe;
import app.session.SessionManager2;
import app.session.StatefulRepository;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Koin kinds matter here: SessionManager2 and StatefulRepository are scoped, so one instance lives
 * per scope, while DurationProbe is a factory and every lookup gets a fresh one.
 */
public final class WorkflowModule extends MutableModule {

    public static final WorkflowModule INSTANCE = new WorkflowModule();

    @Override
    public final void definitions(ItemList module) {
        module.items.add(new ApiDefinition(
            Kind.Scoped,
            null,
            Reflection.getOrCreateKotlinClass(SessionManager2.class)
        ));
        module.items.add(new ApiDefinition(
            Kind.Scoped,
            null,
            Reflection.getOrCreateKotlinClass(StatefulRepository.class)
        ));
        module.items.add(new ApiDefinition(
            Kind.Factory,
            null,
            Reflection.getOrCreateKotlinClass(DurationProbe.class)
        ));
    }
}
