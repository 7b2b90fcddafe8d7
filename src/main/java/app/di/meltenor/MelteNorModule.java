package app.di.meltenor;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.banners.BannerVisibility;
import app.di.module.MutableModule;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.definition.Kind;

public final class MelteNorModule extends MutableModule {

    public static final MelteNorModule instance = new MelteNorModule();

    @Override
    public void definitions(@NotNull ItemList list) {
        // Only BannerVisibility is registered. As a Koin Factory, a new instance is created on
        // every lookup.
        list.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(BannerVisibility.class)));
    }
}
