package app.di17;

import app.di.module.MutableModule;
import app.portfolio.agreement2.AgreementRepository;
import app.portfolio.positions2.PositionsRepository;
import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Registers the positions and agreement repositories with the scoped kind, so Koin keeps one
 * instance per scope.
 */
public final class ScopedDefinitionsModule extends MutableModule {
    public static final ScopedDefinitionsModule INSTANCE = new ScopedDefinitionsModule();

    @Override
    public final void definitions(ItemList $this$apiModule) {
        $this$apiModule.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(PositionsRepository.class)));
        $this$apiModule.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(AgreementRepository.class)));
    }
}
