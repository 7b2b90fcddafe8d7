package koin;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import velnotro.meeting.vote.MeetingVoteRepository;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class DataModule extends MutableModule {
    public static final DataModule instance = new DataModule();

    @Override
    public final void definitions(ItemList itemList) {
        // Scoped kind: Koin gives one MeetingVoteRepository per scope instead of one for the whole
        // app.
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(MeetingVoteRepository.class)));
    }
}
