/*
 * Screen states for a test result, where Loaded carries the finished result to show.
 */
package inv.feature.tutorials.impl.presentation.fragment.test;

import inv.feature.tutorials.api.presentation.TestResultVO;

public abstract class TestResultState {

    public static final class Loaded extends TestResultState {

        public final TestResultVO result;

        public Loaded(TestResultVO test) {
            this.result = test;
        }
    }
}
