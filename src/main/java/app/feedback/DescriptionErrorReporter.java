/*
 * Turns a change notification into a description and an error sent to a message sink. Both are
 * read from one protocol object that also exposes the current value.
 */
package app.feedback;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.DescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.ErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;

public final class DescriptionErrorReporter<T extends DescriptionProtocol & ErrorProtocol & ValueProtocol> implements ChangeListener {

    public final boolean enabled;

    public final T protocol;

    public final MessageSink sink;

    public DescriptionErrorReporter(final boolean enabled, final T protocol, final MessageSink sink) {
        this.enabled = enabled;
        this.protocol = protocol;
        this.sink = sink;
    }

    @Override
    public final void onChanged(final boolean animate) {
        // A reporter built disabled ignores every notification and never calls the sink.
        if (enabled) {
            final T protocol = this.protocol;
            final String description;
            // With animate set, the description is always sent whatever the value, so an empty
            // field and a filled one both get it.
            if (animate) {
                description = protocol.retrieveDescription();
            } else {
                final String value = protocol.retrieveValue();
                // The description is only shown while no value has been entered
                if (value == null || value.length() == 0) {
                    description = protocol.retrieveDescription();
                } else {
                    description = null;
                }
            }
            // The error is read and sent on every enabled call, even when the description is null.
            final String error = protocol.retrieveError();
            sink.show(description, error);
        }
    }

}
