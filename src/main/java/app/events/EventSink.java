/*
 * Callbacks for events in several shapes, each method taking its own mix of codes, levels,
 * timestamps and text; an implementer handles every shape.
 */
package app.events;

public interface EventSink {

    void onTextEvent(int typeId, String payload);
    void onTimedEvent(String data, int priority, long ts);
    void onCodedEvent(int code, int subCode, String detail);
    /**
     * Takes the same parameters as onCodedEvent, so the two differ only by which one the caller
     * picks.
     */
    void onCodedEventAlt(int code, int subCode, String detail);
    void onLongEvent(int code, int flags, long ts, String msg);
    void onCompositeEvent(String name, int code, int level, long ts, String msg);

    void onFlaggedEvent(String name, int code, String type, boolean flag, int level);

    void onIndexedEvent(int idx, int level, String msg);
    void onFullEvent(String name, int code, String subCode, String msg, int level);
    void onNamedEvent(int code, String name);
    void onRecordEvent(int code, int level, String msg);
}
