package app.di.modules2;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.notify.ActionHandler;
import app.keys.StringKey;
import app.tutorial.convert.LessonPageContentConverter;

import lesson.ui.LessonItemConverter;

import actions.ActionSink;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class TutorialModule extends MutableModule {

    /**
     * A single shared module instance for registration.
     */
    public static final TutorialModule instance = new TutorialModule();

    public TutorialModule(){}

    @Override
    public final void definitions(ItemList itemList) {
        // Factory definitions hand out a new converter for every request.
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(LessonItemConverter.class)));
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(LessonPageContentConverter.class)));
        // Scoped definitions share one instance within a scope.
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ActionHandler.class)));
        // The name qualifier keeps this sink apart from any unqualified ActionSink definition.
        itemList.items.add(new ApiDefinition(Kind.Scoped, new StringKey("TUTORIAL_CACHE_NAME"), Reflection.getOrCreateKotlinClass(ActionSink.class)));
    }
}
