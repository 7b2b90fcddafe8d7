package di.scoped;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.feedback3.FeedbackDelegate;
import app.feedback3.FeedbackRepository;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ScopedModule extends MutableModule {
    public static final ScopedModule INSTANCE = new ScopedModule();

    @Override
    public void definitions(ItemList itemList) {
        // Both definitions use Kind.Scoped, so each scope holds one FeedbackDelegate and one
        // FeedbackRepository, reused within that scope and dropped with it.
        Kind kind = Kind.Scoped;
        itemList.items.add(new ApiDefinition(
                kind,
                null,
                Reflection.getOrCreateKotlinClass(FeedbackDelegate.class)
        ));
        itemList.items.add(new ApiDefinition(
                kind,
                null,
                Reflection.getOrCreateKotlinClass(FeedbackRepository.class)
        ));
    }
}
