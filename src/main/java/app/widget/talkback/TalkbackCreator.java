package app.widget.talkback;

import androidx.annotation.NonNull;

/**
 * Talkback - accessibility описание для людей с нарушениями зрения.
 */
public interface TalkbackCreator {
    /** Создаёт talkback */
    String createTalkback(@NonNull String text);
}
