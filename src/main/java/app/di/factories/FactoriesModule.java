package app.di.factories;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;

import api.definition.ItemList;

import app.time2.VelnoTroSource;

import app.velnotro.MelteNorFragmentFactory;

import depository.BuybackFlags;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class FactoriesModule extends MutableModule
{
    public static final FactoriesModule INSTANCE = new FactoriesModule();

    /**
     * Each definition uses Koin's Factory kind, so every lookup of these three classes builds a
     * new object that no caller shares.
     */
    @Override
    public void definitions(ItemList definitionsList) {
        definitionsList.items.add( new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass( BuybackFlags.class ))  );

        definitionsList.items.add( new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass( VelnoTroSource.class ))  );
        definitionsList.items.add( new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass( MelteNorFragmentFactory.class ))  );
    }
}
