package app.notify;

import cachesink.ActionSink;

public final class StringActionHandler implements ActionHandler {

    public final ActionSink<Object> sink;

    public StringActionHandler(ActionSink<Object> sink) {
        this.sink = sink;
    }

    @Override
    public final void perform() {
        // Empties the tutorial cache, so the lessons are loaded again with the new state.
        this.sink.getStore().clear();
    }
}
