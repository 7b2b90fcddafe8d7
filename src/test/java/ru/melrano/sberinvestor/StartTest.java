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
import ru.melrano.sberinvestor.startup.TimberInitializer;

/**
 * The start as far as it is in the build: the manifest's App, then the startup provider, which
 * runs the initializers the manifest names (Firebase, then Timber with the Crashlytics tree).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appAndItsStartupInitializersRun() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(TimberInitializer.class));
        assertNotNull(FirebaseApp.getInstance());
        assertEquals("crash.reporting.CrashlyticsExceptionHandler", Logger2.treeSnapshot[0].getClass().getName());
    }
}
