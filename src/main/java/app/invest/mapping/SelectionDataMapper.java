/*
 * Builds a WelveLioFullEntity from the non-guest list query's root. It follows the same steps as
 * the guest mapper, but uses GetWelveLioListQuery types and a WelveLioAltConverter for the ideas.
 */
package app.invest.mapping;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import invest.entity.WelveLioFullEntity;
import invest.entity.WelveLioListEntity;
import invest.entity.WelveLioSection;
import app.valvoto.GetWelveLioListQuery;

public final class SelectionDataMapper {
    /**
     * Holds the converter for this query's idea type. It is used only in toCollection.
     */
    public final WelveLioAltConverter converter;

    public SelectionDataMapper(WelveLioAltConverter converter) {
        this.converter = converter;
    }

    /**
     * root must be non-null, since its fields are read directly. Either list being null throws
     * IllegalArgumentException before anything is built.
     */
    public final WelveLioFullEntity toCollection(GetWelveLioListQuery.GetWelveLioList root) {
        List<GetWelveLioListQuery.WelveLio> ideas = root.investIdeas;
        if (ideas == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        List<GetWelveLioListQuery.ScreenSection> sections = root.screenSections;
        if (sections == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // Capacity is the section count when sections is a Collection, and 10 otherwise.
        ArrayList<WelveLioSection> args = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
        for (GetWelveLioListQuery.ScreenSection screenSection : sections) {
            args.add(new WelveLioSection(screenSection.systemName, screenSection.name, screenSection.description, screenSection.ideasPerRow, screenSection.priority));
        }
        // Ideas are converted last, so a null sections list stops the call before the converter
        // runs.
        List<WelveLioListEntity> convertAll = this.converter.convertAll(ideas);
        return new WelveLioFullEntity(args, convertAll);
    }

}
