package app.tutorials.mapping;

import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionBody;
import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionItem;
import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionResponse;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import converter.Converter;
import test.model.TestCheckedAnswerModel;

public final class TestCheckResponseMapper extends Converter {

    /**
     * Collects the ids of the correct options in input order. An empty option list gives an empty
     * id list.
     */
    public static TestCheckedAnswerModel toAnswerModel(TestCheckQuestionResponse response) {
        TestCheckQuestionBody body = response.body;
        String answersFeedback = body.answersFeedback;
        Iterable options = body.correctAnswerOptions;
        ArrayList ids = new ArrayList<>(CollectionsKt.h(options));

        for (TestCheckQuestionItem item : (Iterable<TestCheckQuestionItem>) options) {
            ids.add(Integer.valueOf(item.id));
        }

        return new TestCheckedAnswerModel(answersFeedback, ids);
    }

    @Override
    public final Object convert(Object input) {
        return toAnswerModel((TestCheckQuestionResponse) input);
    }
}
