/*
 * Base for non-library DI modules whose subclasses fill a Koin ScopeDSL through both configure and
 * definitions. The qualifier is a scope name built from this instance, and the dependency list
 * starts empty.
 */
package app.di.module;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.qualifier.Qualifier;

import org.koin.dsl.ScopeDSL;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.component.KoinScopeComponentKt;
import app.keys.KClassKey;

public abstract class ConfigurableModule extends DiModule {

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
    public List<DiModule> getDependencies() {
        return dependencies;
    }

    public abstract void configure(ScopeDSL $this$configure);

    public abstract void definitions(ScopeDSL $this$definitions);
}
