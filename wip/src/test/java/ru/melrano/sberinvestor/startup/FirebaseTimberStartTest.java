package ru.melrano.sberinvestor.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.startup.AppInitializer;

import com.google.firebase.FirebaseApp;

import logging.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start's first initializers: the manifest's App, then TimberInitializer after
 * FirebaseInitializer, which plants the Crashlytics tree into the app's logger.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTimberStartTest {
    @Test
    public void timberPlantsTheCrashlyticsTreeAfterFirebase() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("ru.melrano.sberinvestor.App", app.getClass().getName());
        AppInitializer.getInstance(app).initializeComponent(TimberInitializer.class);
        assertNotNull(FirebaseApp.getInstance());
        assertEquals(1, Logger2.treeSnapshot.length);
        assertEquals("crash.reporting.CrashlyticsExceptionHandler", Logger2.treeSnapshot[0].getClass().getName());
        // An error with a throwable reaches Crashlytics through the planted tree without throwing.
        Logger2.root.errorThrowable(new RuntimeException("probe"));
    }
}
