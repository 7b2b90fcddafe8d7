package ru.melrano.sberinvestor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import com.google.firebase.FirebaseApp;
import logging.Logger2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import inv.library.config.impl.di.ConfigLibraryImpl;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.QualifierKt;
import ru.melrano.sberinvestor.startup.KoinInitializer;
import ru.melrano.sberinvestor.startup.TimberInitializer;

/**
 * The start as far as it is in the build: the manifest's App, then the startup provider, which
 * runs the initializers the manifest names (Firebase, then Timber with the Crashlytics tree, then
 * Koin with the features map, then the scoped initializers: auth migration, analytics, theme,
 * update cleaner, monitoring agent, cache cleaning, config, composite plugins).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appAndItsStartupInitializersRun() {
        java.security.Security.addProvider(new FakeAndroidKeyStore());
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(TimberInitializer.class));
        assertNotNull(FirebaseApp.getInstance());
        assertEquals("crash.reporting.CrashlyticsExceptionHandler", Logger2.treeSnapshot[0].getClass().getName());
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(KoinInitializer.class));
        java.util.Map<?, ?> features = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(java.util.Map.class), QualifierKt.named("features"), null);
        assertTrue(features.containsKey(ConfigLibraryImpl.INSTANCE.getQualifier()));
    }
}
