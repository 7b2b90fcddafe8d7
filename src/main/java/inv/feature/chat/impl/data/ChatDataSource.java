/*
 * Loads the chat subscription properties and updates two boolean chat settings, each as a
 * suspending call whose result comes through a Kotlin continuation.
 */
package inv.feature.chat.impl.data;

import kotlin.coroutines.Continuation;

public interface ChatDataSource {

    Object fetchChatState(Continuation<? super ChatSubsPropsQuery.ChatSubsProps1> continuation);

    Object updateChatSettings(boolean firstSetting, boolean secondSetting, Continuation<? super UpdateChatSubsPropsMutation.ChatSubsProps> continuation);
}
