package app.di7;

import androidx.annotation.NonNull;

import app.account.AccountFeatureDependency;
import app.analyticsmodule.AnalyticsLibraryModule;
import app.di.empty.EmptyModule;
import app.di.module.LibraryModule;
import org.koin.dsl.ScopeDSL;

import inv.di.FeatureImpl;
import inv.network.di.NetworkLibraryApi;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppFeature extends FeatureImpl {

    /**
     * The dependency list is static, so every instance returns the same list.
     */
    public static final AppFeature instance = new AppFeature();

    public static final List<LibraryModule> dependencies = CollectionsKt.listOf(AnalyticsLibraryModule.INSTANCE,
            NetworkLibraryApi.INSTANCE,
            AccountFeatureDependency.INSTANCE);

    public AppFeature() {
        super(EmptyModule.INSTANCE);
    }

    /**
     * Registers nothing. This feature only declares the library modules it depends on.
     */
    @Override
    public final void definitions(@NonNull ScopeDSL builder) {

    }

    @NonNull
    @Override
    public final List<LibraryModule> getDependencies() {
        return dependencies;
    }
}
