package app.di.core;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.callback.Callback;
import app.date.DateFormatter;
import app.di.module.LibraryModule;
import app.money.CurrencyFormatter;
import inv.accessibility.talkback.TalkbackHelper;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Library module that adds four definitions, none with a qualifier.
 */
public final class ServiceModule extends LibraryModule {
    public static final ServiceModule INSTANCE = new ServiceModule();

    @Override
    public final void definitions(ItemList itemList) {
        // Factory kind means every resolution builds a new instance, and all four entries share
        // this kind.
        Kind kind = Kind.Factory;
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(Callback.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(CurrencyFormatter.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(DateFormatter.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(TalkbackHelper.class)));
    }
}
