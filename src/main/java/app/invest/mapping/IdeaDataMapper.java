/*
 * Builds a WelveLioFullEntity from the guest list query's root. Both lists are checked for null
 * first. Each screen section is then copied field by field into a WelveLioSection, in order. Last,
 * the ideas go to the injected WelveLioItemConverter, and the two results are paired.
 */
package app.invest.mapping;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import invest.entity.WelveLioFullEntity;
import invest.entity.WelveLioListEntity;
import invest.entity.WelveLioSection;
import app.valvoto.GetGuestWelveLioListQuery;

public final class IdeaDataMapper {
    /**
     * Set once in the constructor. It does all idea conversion, so the idea mapping can change
     * without touching this class.
     */
    public final WelveLioItemConverter converter;

    public IdeaDataMapper(WelveLioItemConverter converter) {
        this.converter = converter;
    }

    /**
     * Guest counterpart of SelectionDataMapper. Both investIdeas and screenSections are required,
     * and a null one throws IllegalArgumentException. Sections are copied in order, and the ideas
     * go through WelveLioItemConverter.convertAll.
     */
    public final WelveLioFullEntity toCollection(GetGuestWelveLioListQuery.GetGuestWelveLioList root) {
        List<GetGuestWelveLioListQuery.WelveLio> ideas = root.investIdeas;
        if (ideas == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        List<GetGuestWelveLioListQuery.ScreenSection> sections = root.screenSections;
        if (sections == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // Presizes the list. collectionSizeOrDefault gives the size when sections is a Collection,
        // and 10 otherwise.
        ArrayList<WelveLioSection> args = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
        for (GetGuestWelveLioListQuery.ScreenSection screenSection : sections) {
            args.add(new WelveLioSection(screenSection.systemName, screenSection.name, screenSection.description, screenSection.ideasPerRow, screenSection.priority));
        }
        // Runs only after both null checks. A missing sections list therefore fails before any
        // idea is converted.
        List<WelveLioListEntity> convertAll = this.converter.convertAll(ideas);
        return new WelveLioFullEntity(args, convertAll);
    }
}
