package app.di.factory;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.di.module.MutableModule;
import app.factory.FactoryRepository;
import app.factory.FactoryService;
import app.factory.FactoryViewModel;
import app.feature.indicators.FeatureFlag;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.Kind;

public final class FactoryDefinitionsModule extends MutableModule {
    public static final FactoryDefinitionsModule instance = new FactoryDefinitionsModule();

    @Override
    public void definitions(final ItemList receiver) {
        // The view model and service are scoped, so they are shared within one scope.
        ApiDefinition itemDefinition = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(FactoryViewModel.class));
        receiver.items.add(itemDefinition);
        itemDefinition = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(FactoryService.class));
        receiver.items.add(itemDefinition);
        // The flag and repository are factories, so each lookup builds a fresh instance.
        itemDefinition = new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(FeatureFlag.class));
        receiver.items.add(itemDefinition);
        itemDefinition = new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(FactoryRepository.class));
        receiver.items.add(itemDefinition);
    }
}
