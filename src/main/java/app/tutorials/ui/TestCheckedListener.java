/*
 * One listener per answer checkbox keeps the view model's selected-answer ids in step with the
 * checked state. Checking adds the answer's id and unchecking removes it. Whether other selections
 * are cleared first depends on the question held in the view model state.
 */
package app.tutorials.ui;

import android.widget.CompoundButton;

import app.result.state.AnswerVo;
import app.result.state.QuestionVo;
import app.result.state.TestVo;

import app.result2.LoadResult;

import inv.feature.tutorials.impl.presentation.fragment.test.TestFragment;
import inv.feature.tutorials.impl.presentation.fragment.test.TestViewModel;
import test.model.TestAnswerModel;

public final class TestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TestFragment fragment;
    public final AnswerVo item;

    public TestCheckedListener (TestFragment fragment, AnswerVo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged (CompoundButton compoundButton, boolean selected) {
        TestViewModel viewModel = fragment.getViewModel();
        int answerId = item.getAnswerId();
        if (selected) {
            LoadResult<TestVo> loadResult = viewModel.getState().getValue();
            // Stays false when the state is null, not loaded, failed or has no question. In those
            // cases the answer is added like a multi-choice one, without clearing the others.
            boolean selectSingle = false;
            if (loadResult != null) {
                Object value = loadResult.getValue();
                if (value instanceof LoadResult.Failure || value instanceof LoadResult.Loading) {
                    value = null;
                }
                TestVo obj = (TestVo) value;
                if (obj != null) {
                    QuestionVo questionVo = obj.getQuestionVo();
                    if (questionVo != null) {
                        boolean multiChoice = questionVo.isMultiChoice();
                        selectSingle = !multiChoice;
                    }
                }
            }
            // A single-choice question keeps only the latest checked answer
            if (selectSingle) {
                viewModel.getSelectedAnswers().clear();
            }
            viewModel.getSelectedAnswers().add(answerId);
        } else {
            // Boxing the id selects remove(Object), which removes the id itself. On a List, a bare
            // int would remove by position instead.
            viewModel.getSelectedAnswers().remove(Integer.valueOf(answerId));
        }
    }
}
