package portfolio.di;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;
import app.profile2.ProfileAvatarSettings;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class PortfolioKoinModule extends MutableModule {
    /**
     * The single shared module object.
     */
    public static final PortfolioKoinModule INSTANCE = new PortfolioKoinModule();

    @Override // app.di.module.MutableModule
    public final void definitions(ItemList itemList) {
        // Registers ProfileAvatarSettings as a Koin Factory definition with no qualifier.
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(ProfileAvatarSettings.class)));
    }
}
