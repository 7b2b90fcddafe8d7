package app.trade.di;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import component.TradeOperationsComponent;

import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class MelmeRoModule extends MutableModule {
    /**
     * Single instance built in the static initializer when the class loads.
     */
    public static final MelmeRoModule INSTANCE;
    static {
        MelmeRoModule module = new MelmeRoModule();
        INSTANCE = module;
    }

    @Override
    public void definitions(ItemList itemList) {
      List<ApiDefinition> items = itemList.items;
      // Factory kind with a null qualifier: Koin creates a new component on each request.
      ApiDefinition def = new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(TradeOperationsComponent.class));
      // The definition is appended to the caller's list in place; nothing is returned.
      items.add(def);
    }
}
