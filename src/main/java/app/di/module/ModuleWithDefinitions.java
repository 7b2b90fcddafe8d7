/*
 * Base for non-library DI modules that only supply definitions on a Koin ScopeDSL. Qualifier,
 * library flag and dependency getters are all final, so subclasses cannot declare dependencies and
 * only implement definitions.
 */
package app.di.module;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.qualifier.Qualifier;

import org.koin.dsl.ScopeDSL;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.component.KoinScopeComponentKt;
import app.keys.KClassKey;

/**
 * Модуль, работающий с готовыми определениями
 */
public abstract class ModuleWithDefinitions extends DiModule {

    /**
     * Initialised from this during field setup, which runs before any subclass constructor body.
     */
    public final TypeQualifier qualifier = KoinScopeComponentKt.getScopeName(this);

    public final List<DiModule> dependencies = CollectionsKt.emptyList();

    @Override
    public final boolean isLibrary() {
        return false;
    }

    @Override
    public final Qualifier getQualifier() {
        return qualifier;
    }

    @Override
    public final List<DiModule> getDependencies() {
        return dependencies;
    }

    public abstract void definitions(ScopeDSL $this$definitions);
}
