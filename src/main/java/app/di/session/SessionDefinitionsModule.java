package app.di.session;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.di.module.LibraryModule;
import app.session.CalendarConfigProvider;
import app.session.ConfigInteractor;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.Kind;

public final class SessionDefinitionsModule extends LibraryModule {
    public static final SessionDefinitionsModule instance = new SessionDefinitionsModule();

    @Override
    public void definitions(final ItemList receiver) {
        // Both config classes are scoped with a null qualifier, so each is resolved by its class
        // alone, once per scope.
        ApiDefinition scoped = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(CalendarConfigProvider.class));
        receiver.items.add(scoped);
        scoped = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ConfigInteractor.class));
        receiver.items.add(scoped);
    }
}
