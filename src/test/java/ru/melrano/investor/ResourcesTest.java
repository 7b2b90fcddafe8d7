/*
 * Checks under Robolectric that the app's own string resources reach the running application.
 */
package ru.melrano.investor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesReachTheRuntime() {
        // The application's name is read from the built resources.
        assertEquals("Инвестиции", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
