package chat.di;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.cms2.CmsPlaceHandler;
import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ChatKoinModule extends MutableModule {
    /**
     * The single shared module object.
     */
    public static final ChatKoinModule INSTANCE = new ChatKoinModule();

    @Override // app.di.module.MutableModule
    public final void definitions(ItemList itemList) {
        // Registers CmsPlaceHandler as a Koin Factory definition with no qualifier.
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(CmsPlaceHandler.class)));
    }
}
