/*
 * Keeps the current state of a rich alert in one state flow that starts as Idle. show publishes a
 * Shown state carrying the alert data, hideAlert publishes Dismissed, and clearState goes back to
 * Idle. Observers collect whichever value was written last.
 */
package app.alert2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.pellalor.nova.core.view.alert.DesignRichAlertData;

public final class RichAlertStateHolder {
    public final MutableStateFlow<AlertState> mutableState = StateFlowKt.MutableStateFlow(AlertState.Idle.INSTANCE);
    /**
     * Points at the very same flow object as mutableState, so both fields always hold the same
     * value.
     */
    public final MutableStateFlow<AlertState> state = mutableState;

    public static abstract class AlertState {

        public static final class Dismissed extends AlertState {
            public static final Dismissed INSTANCE = new Dismissed();
        }

        public static final class Error extends AlertState {
            public final String message;

            public Error(String str) {
                this.message = str;
            }
        }

        public static final class Hidden extends AlertState {
            public static final Hidden INSTANCE = new Hidden();
        }

        public static final class Idle extends AlertState {
            public static final Idle INSTANCE = new Idle();
        }

        public static final class Shown extends AlertState {
            public final DesignRichAlertData alertData;

            public Shown(DesignRichAlertData designRichAlertData) {
                this.alertData = designRichAlertData;
            }
        }
    }

    /**
     * StateFlow skips a value equal to the current one, so calling this while already Idle
     * notifies no collector.
     */
    public final void clearState() {
        this.mutableState.setValue(AlertState.Idle.INSTANCE);
    }

    public final void hideAlert() {
        this.mutableState.setValue(AlertState.Dismissed.INSTANCE);
    }

    /**
     * Shown does not override equals, so each call creates a distinct value and re-emits, even
     * when the alert data is the same.
     */
    public final void show(DesignRichAlertData designRichAlertData) {
        this.mutableState.setValue(new AlertState.Shown(designRichAlertData));
    }
}
