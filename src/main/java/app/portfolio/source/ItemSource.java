/*
 * Suspend-style source whose load resumes its continuation with a list of
 * HelpFaqCategory.Question.
 */
package app.portfolio.source;

import help.faq.HelpFaqCategory;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemSource {
    Object load(Continuation<? super List<HelpFaqCategory.Question>> continuation);
}
