/*
 * Turns a test-check response into a TestCheckedAnswerModel holding the feedback text and the ids
 * of the correct answer options, in their original order. convert casts its generic input and
 * delegates to toAnswerModel.
 */
package app.tutorials.mapping;

import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionBody;
import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionItem;
import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionResponse;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import converter.Converter;
import test.model.TestCheckedAnswerModel;

public final class TestCheckResponseMapper extends Converter {

    public static TestCheckedAnswerModel toAnswerModel(TestCheckQuestionResponse response) {
        TestCheckQuestionBody body = response.getBody();
        String answersFeedback = body.getAnswersFeedback();
        Iterable options = body.getCorrectAnswerOptions();
        // The list is sized to the options collection, or 10 when the size isn't known.
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));

        for (TestCheckQuestionItem item : (Iterable<TestCheckQuestionItem>) options) {
            ids.add(Integer.valueOf(item.getId()));
        }

        return new TestCheckedAnswerModel(answersFeedback, ids);
    }

    @Override
    public final Object convert(Object input) {
        return toAnswerModel((TestCheckQuestionResponse) input);
    }
}
