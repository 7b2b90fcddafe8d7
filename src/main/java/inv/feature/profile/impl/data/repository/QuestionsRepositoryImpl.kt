/*
 * Answers FAQ lookups from a JSON list bundled as a raw resource and parsed with Jackson on the IO
 * dispatcher. loadFaq parses the whole file on every call and then picks the entry by id.
 */
package inv.feature.profile.impl.data.repository

import android.content.res.Resources
import app.coroutines.DispatcherProvider
import app.profile.FaqRepository
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import inv.feature.profile.impl.presentation.model.FaqInfo
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import java.io.IOException
import kotlinx.coroutines.withContext
import ru.melrano.investor.R

internal class QuestionsRepositoryImpl(
    private val resources: Resources,
    private val objectMapper: ObjectMapper,
    private val dispatchers: DispatcherProvider,
) : FaqRepository {

    override suspend fun loadFaq(questionId: String): InvestorResult<FaqInfo> {
        val result = getQuestions()
        // A parse failure and an unknown id both map to the same INVALID_RESULT error, so callers
        // cannot tell them apart. The caught exception is not passed on.
        if (result !is InvestorResult.Success) {
            return InvestorResult.Error(CodeState.INVALID_RESULT)
        }
        // find returns the first match, so with duplicate ids the earlier entry wins.
        val info = result.data.find { it.id == questionId }
            ?: return InvestorResult.Error(CodeState.INVALID_RESULT)
        return InvestorResult.Success(result.code, info)
    }

    private suspend fun getQuestions(): InvestorResult<List<FaqInfo>> = withContext(dispatchers.ioDispatcher) {
        // Jackson's parsing and mapping errors extend IOException, so malformed JSON also ends up
        // in the catch. Other exception types propagate to the caller.
        try {
            // The anonymous TypeReference subclass keeps the List element type at runtime, so each
            // item maps to FaqInfo rather than a generic map.
            val data: List<FaqInfo> = objectMapper.readValue(
                resources.openRawResource(R.raw.questions),
                object : TypeReference<List<FaqInfo>>() {},
            )
            InvestorResult.Success(CodeState.OK, data)
        } catch (e: IOException) {
            InvestorResult.Error(CodeState.INVALID_RESULT, exception = e)
        }
    }

}
