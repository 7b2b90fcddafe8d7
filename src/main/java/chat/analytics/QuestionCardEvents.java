/*
 * Contract for question-card analytics; the card click takes the card's name.
 */
package chat.analytics;

public interface QuestionCardEvents {
    void trackAllQuestionsClick();

    void trackCloseCardClick();

    void trackQuestionCardClick(String name);
}
