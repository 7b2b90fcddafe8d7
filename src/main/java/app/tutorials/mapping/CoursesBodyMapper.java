/*
 * Converts a courses response into a CoursesModel, keeping its section header and turning each
 * content preview into a preview item flagged as course content. Previews that map to null, the
 * unknown kind, are dropped, so the item list can be shorter than the input. Input order is kept.
 */
package app.tutorials.mapping;

import inv.feature.tutorials.impl.data.model.response.courses.CoursesBody;
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookContentPreview;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.TuplesKt;

import converter.Converter;
import app.courses.CoursesModel;
import textbook.PreviewItem;

public final class CoursesBodyMapper extends Converter<CoursesBody, CoursesModel> {
    public final TextbookPreviewMapper previewMapper;

    public CoursesBodyMapper(TextbookPreviewMapper previewMapper) {
        this.previewMapper = previewMapper;
    }

    @Override
    public final CoursesModel convert(CoursesBody input) {
        String sectionHeader = input.getSectionHeader();
        ArrayList items = new ArrayList<>();
        Iterator<TextbookContentPreview> iterator = input.getContentPreview().iterator();

        while (iterator.hasNext()) {
            // Course previews are flagged with TRUE.
            Pair pair = TuplesKt.to(iterator.next(), Boolean.TRUE);
            PreviewItem item = TextbookPreviewMapper.toPreviewItem(pair);
            // A null item means an unknown preview; skipping it keeps only banner and topic items.
            if (item != null) {
                items.add(item);
            }
        }

        return new CoursesModel(sectionHeader, items);
    }
}
