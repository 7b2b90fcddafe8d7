/*
 * Maps instrument screen sections to Russian display titles and builds a badge text from two check
 * flags; both methods are static and keep no state.
 */
package app.instrument3;

import inv.feature.instrument.core.domain.model.InstrumentScreenSection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SectionLabels {

    // Titles follow the declaration order of InstrumentScreenSection.
    public static String sectionTitle(InstrumentScreenSection section) {
        if (section == null) return "";
        String result;
        // Switching on the ordinal ties each title to the enum's position, so reordering or
        // inserting constants shifts the titles; any position past 6 gets the empty string, as a
        // null section does.
        switch (section.ordinal()) {
            case 0:
                result = "Купоны";
                break;
            case 1:
                result = "Стакан";
                break;
            case 2:
                result = "Дивиденды";
                break;
            case 3:
                result = "Показатели";
                break;
            case 4:
                result = "Новости";
                break;
            case 5:
                result = "История";
                break;
            case 6:
                result = "Обзор";
                break;
            default:
                result = "";
        }
        return result;
    }

    // Joins the checked labels; returns null when none is checked.
    public static String buildBadge(boolean longChecked, boolean shortChecked) {
        // listOfNotNull drops the unchecked entries, so both flags true gives [Long, Short], only
        // shortChecked gives [Short], and neither gives an empty list.
        List<String> iterable = CollectionsKt.listOfNotNull(new String[]{
                longChecked ? "Long" : null,
                shortChecked ? "Short" : null
        });
        // Joined with a comma and a newline, no prefix or postfix and no limit, so both checked
        // yields "Long,\nShort"; an empty list joins to "", which the next line turns into null.
        String text = CollectionsKt.joinToString(
                iterable, ",\n", "", "", -1, "...", null
        );
        return text.length() == 0 ? null : text;
    }
}
