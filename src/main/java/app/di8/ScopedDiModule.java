package app.di8;

import app.chat.ChatHistoryRepository;
import app.chat.ChatPushSettingsSource;

import app.chat.flags.ChatFeatureFlags;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ScopedDiModule extends MutableModule {
    public static final ScopedDiModule INSTANCE = new ScopedDiModule();

    @Override
    public final void definitions(ItemList options) {
        // Scoped kind: each of the three types gets one instance per scope, shared inside that
        // scope. None of them has a qualifier.
        Kind kind = Kind.Scoped;
        options.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ChatHistoryRepository.class)));

        // This is only a local alias for the same list the first definition was added to.
        ArrayList items = options.items;
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ChatFeatureFlags.class)));
        items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ChatPushSettingsSource.class)));
    }
}
