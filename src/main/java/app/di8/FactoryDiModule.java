package app.di8;

import inv.feature.chat.impl.presentation.viewmodel.ChatViewModel;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class FactoryDiModule extends MutableModule {
    public static final FactoryDiModule INSTANCE = new FactoryDiModule();

    @Override
    public final void definitions(ItemList opt) {
        // Factory kind with a null qualifier: every lookup creates a new ChatViewModel.
        opt.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(ChatViewModel.class)));
    }
}
