/*
 * Maps each tutorials navigation target to the FragmentScreen that shows it, using instanceof
 * checks in a fixed order. Topic and product targets both open a TopicScreen keyed by their id,
 * and FAQ targets open a LessonScreen whose number is built from digits.
 */
package app.tutorials.navigation;

import inv.convey.screen.FragmentScreen;
import inv.feature.stories.api.presentation.navigation.StoryPagerScreen;
import inv.feature.tutorials.api.presentation.navigation.LessonScreen;
import inv.feature.tutorials.api.presentation.navigation.TextbookScreen;
import inv.feature.tutorials.api.presentation.navigation.TopicScreen;

import kotlin.NoWhenBranchMatchedException;

import share.app.navigation.TutorialsScreen;

public final class TutorialsScreenMapper {

    public static FragmentScreen toScreen(TutorialsScreen item) {
        if (item instanceof TutorialsScreen.StoryScreen) {
            // The whole item is passed on, with empty strings and zeros for the remaining
            // arguments.
            return new StoryPagerScreen(item, "", 0, 0, "");
        } else if (item instanceof TutorialsScreen.TopicScreen) {
            return new TopicScreen(((TutorialsScreen.TopicScreen) item).getTopicId(), null, null);
        } else if (item instanceof TutorialsScreen.LessonScreen) {
            // Lesson screens always open lesson 0.
            return new LessonScreen(0, null, null);
        } else if (item instanceof TutorialsScreen.TutorialsMainScreen) {
            return new TextbookScreen(null);
        } else if (item instanceof TutorialsScreen.ProductScreen) {
            return new TopicScreen(((TutorialsScreen.ProductScreen) item).getProductId(), null, null);
        } else if (item instanceof TutorialsScreen.FaqScreen) {
            // The lesson id is "999" followed by the product id and the FAQ id, parsed back as an
            // int: product 5 and FAQ 3 give "99953", so 99953. Parsing throws
            // NumberFormatException if the joined text exceeds Integer.MAX_VALUE or contains a
            // non-digit.
            return new LessonScreen(Integer.parseInt("999" + ((TutorialsScreen.FaqScreen) item).getProductId() + ((TutorialsScreen.FaqScreen) item).getFaqId()), null, null);
        } else {
            // Reached for any other subtype and for null, because instanceof is false for null.
            throw new NoWhenBranchMatchedException();
        }
    }
}
