package errorparser

import inv.library.coordinator.impl.data.model.CoordinatorErrorData
import okhttp3.ResponseBody

/**
 * Reads the coordinator's error body; a missing body gives an error-less result.
 */
internal interface ErrorParser {
    fun parse(body: ResponseBody?): CoordinatorErrorData
}
