package app.help.convert;

import converter.Converter;
import app.help.HelpConfigData;
import inv.feature.help.impl.data.model.HelpConfigDto;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Maps a help configuration DTO into HelpConfigData. It copies the notification texts, then each
 * story together with its sliders, keeping list order. Four optional strings are turned into ""
 * when null: the action button URL, the preview icon, the story image and the share message. Every
 * other string is passed through unchanged. The DTO's notification, story list and slider lists
 * are dereferenced directly, so a null one throws.
 */
public final class HelpConfigConverter extends Converter {
    @Override
    public final Object convert(Object input) {
        // A non-HelpConfigDto input throws ClassCastException here.
        return toConfig((HelpConfigDto) input);
    }

    public static HelpConfigData toConfig(HelpConfigDto dto) {
        var dto1 = dto.getHelpNotification();
        var notification = new HelpConfigData.HelpNotification(dto1.getHeaderNotification(), dto1.getTextNotification(), dto1.getFullHeaderNotification(), dto1.getFullTextNotification());
        var dtoStories = dto.getStories();
        var stories = new ArrayList<HelpConfigData.HelpStory>(dtoStories.size());
        for (var story : dtoStories) {
            // The slider list is sized to the DTO's slider count because each DTO slider yields
            // exactly one entry.
            var sliders = new ArrayList<HelpConfigData.HelpStory.HelpStorySlider>(story.getSliders().size());
            var dtoSliders = story.getSliders();
            for (var slider : dtoSliders) {
                var slideStorySlider = new HelpConfigData.HelpStory.HelpStorySlider(slider.getSlideStoryHeaderText(), slider.getSlideStoryMainText(), Objects.toString(slider.getActionButtonUrl(), ""));
                sliders.add(slideStorySlider);
            }
            var item = new HelpConfigData.HelpStory(story.getPreviewStoryText(), Objects.toString(story.getIconPreviewStory(), ""), Objects.toString(story.getImgStory(), ""), sliders);
            stories.add(item);
        }
        return new HelpConfigData(notification, stories, Objects.toString(dto.getShareAppMessage(), ""));
    }
}
