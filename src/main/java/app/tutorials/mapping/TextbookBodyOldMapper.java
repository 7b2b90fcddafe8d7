/*
 * Builds a full TextbookModel from the old textbook response shape. It copies the progress
 * counters, maps the main previews with the course flag FALSE and copies the optional term banner
 * field by field. It also copies the section header and text, and builds an optional course
 * section whose previews are flagged TRUE. A null banner or course DTO leaves that slot null in
 * the model. Unknown previews are dropped from both lists.
 */
package app.tutorials.mapping;

import inv.feature.tutorials.impl.data.model.response.textbook.TextbookBodyOld;
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookContentPreview;
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookCourseSection;
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookTermBanner;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.TuplesKt;

import converter.Converter;
import textbook.CourseSection;
import textbook.PreviewItem;
import textbook.TermBanner;
import textbook.TextbookModel;

public final class TextbookBodyOldMapper extends Converter<TextbookBodyOld, TextbookModel> {
    public final TextbookPreviewMapper previewMapper;

    public TextbookBodyOldMapper(TextbookPreviewMapper previewMapper) {
        this.previewMapper = previewMapper;
    }

    @Override
    public final TextbookModel convert(TextbookBodyOld input) {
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

        // Without a banner DTO the model gets a null banner rather than an empty one.
        TextbookTermBanner bannerDto = input.banner;
        TermBanner banner;
        if (bannerDto != null) {
            String header = bannerDto.header;
            String subheader = bannerDto.subheader;
            String imageLinkLight = bannerDto.imageLinkLight;
            String imageLinkDark = bannerDto.imageLinkDark;
            String backgroundColorLight = bannerDto.backgroundColorLight;
            String backgroundColorDark = bannerDto.backgroundColorDark;
            String deeplink = bannerDto.deeplink;
            banner = new TermBanner(header, subheader, imageLinkLight, imageLinkDark, backgroundColorLight, backgroundColorDark, deeplink);
        } else {
            banner = null;
        }

        String sectionHeader = input.sectionHeader;
        String sectionText = input.sectionText;
        TextbookCourseSection coursesDto = input.courses;
        CourseSection courses;
        // Course items go into their own list, separate from the main previews, and only when the
        // course DTO is present.
        if (coursesDto != null) {
            ArrayList courseItems = new ArrayList<>();
            Iterator<TextbookContentPreview> courseIterator = coursesDto.contentPreview.iterator();

            while (courseIterator.hasNext()) {
                // Course previews are flagged with TRUE.
                Pair pair = TuplesKt.to(courseIterator.next(), Boolean.TRUE);
                PreviewItem item = TextbookPreviewMapper.toPreviewItem(pair);
                if (item != null) {
                    courseItems.add(item);
                }
            }

            String courseSectionHeader = coursesDto.sectionHeader;
            String courseSectionText = coursesDto.sectionText;
            // CourseSection takes the section text before the header, the reverse of the DTO field
            // order.
            courses = new CourseSection(courseSectionText, courseSectionHeader, courseItems);
        } else {
            courses = null;
        }

        return new TextbookModel(totalLessons, finishedLessons, totalTests, finishedTests, items, banner, sectionHeader, sectionText, courses);
    }
}
