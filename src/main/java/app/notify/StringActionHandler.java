package app.notify;

import actions.ActionSink;

public final class StringActionHandler implements ActionHandler {

    public final ActionSink<String> sink;

    public StringActionHandler(ActionSink<String> sink) {
        this.sink = sink;
    }

    @Override
    public final void perform() {
        // Sends with no argument, so the value comes from the sink itself.
        this.sink.send();
    }
}
