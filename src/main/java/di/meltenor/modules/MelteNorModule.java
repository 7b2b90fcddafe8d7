package di.meltenor.modules;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import dcm.DcmFeatures;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class MelteNorModule extends MutableModule {
    public static final MelteNorModule INSTANCE = new MelteNorModule();

    @Override // app.di.module.MutableModule
    public final void definitions(ItemList list) {
        // A factory definition, so every lookup of DcmFeatures creates a new instance.
        list.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(DcmFeatures.class)));
    }
}
