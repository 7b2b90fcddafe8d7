/*
 * Maps a textbook response into a TextbookModel by copying the lesson and test progress counters
 * and the section header. Each content preview is converted with the course flag set to FALSE, and
 * unknown previews, which map to null, are dropped.
 */
package app.tutorials.mapping;

import inv.feature.tutorials.impl.data.model.response.textbook.TextbookBody;
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookContentPreview;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.TuplesKt;

import converter.Converter;
import textbook.PreviewItem;
import textbook.TextbookModel;

public final class TextbookBodyMapper extends Converter<TextbookBody, TextbookModel> {
    public final TextbookPreviewMapper previewMapper;

    public TextbookBodyMapper(TextbookPreviewMapper previewMapper) {
        this.previewMapper = previewMapper;
    }

    @Override
    public final TextbookModel convert(TextbookBody input) {
        int totalLessons = input.totalLessons;
        int finishedLessons = input.finishedLessons;
        int totalTests = input.totalTests;
        int finishedTests = input.finishedTests;
        ArrayList items = new ArrayList<>();
        Iterator<TextbookContentPreview> iterator = input.contentPreview.iterator();

        while (iterator.hasNext()) {
            Pair pair = TuplesKt.to(iterator.next(), Boolean.FALSE);
            PreviewItem item = TextbookPreviewMapper.toPreviewItem(pair);
            if (item != null) {
                items.add(item);
            }
        }

        String sectionHeader = input.sectionHeader;
        // This body carries no banner, section text or course section, so those model slots are
        // null.
        return new TextbookModel(totalLessons, finishedLessons, totalTests, finishedTests, items, null, sectionHeader, null, null);
    }
}
