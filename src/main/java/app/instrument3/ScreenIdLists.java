/*
 * Holds two fixed lists of screen id strings and answers membership by exact string equality, so
 * "4" is in group two while "04" or " 4" match neither group.
 */
package app.instrument3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScreenIdLists {
    public static final List<String> groupOne = CollectionsKt.listOf(new String[]{"-1", "0", "800", "12", "13", "14", "15"});
    public static final List<String> groupTwo = CollectionsKt.listOf(new String[]{"4", "5", "6", "7", "8", "9", "10", "11"});

    public static final boolean isInGroupTwo(String screenId) {
        return groupTwo.contains(screenId);
    }

    public static final boolean isInGroupOne(String screenId) {
        return groupOne.contains(screenId);
    }
}
