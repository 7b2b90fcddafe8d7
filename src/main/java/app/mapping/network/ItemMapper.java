/*
 * Maps the check-results mutation payload to a ClientResult, replacing a null survey code with an
 * empty string and copying the pass flag and pass time as they are.
 */
package app.mapping.network;

import converter.Converter;
import app.survey.query.ClientResultsMutation;

import questionnaire.result.model.ClientResult;

public final class ItemMapper extends Converter {
    @Override
    public final Object convert(Object value) {
        ClientResultsMutation.CheckClientResults checkClientResults = (ClientResultsMutation.CheckClientResults) value;
        return new ClientResult(checkClientResults.surveyCode != null ? checkClientResults.surveyCode : "",
                checkClientResults.isPassed, checkClientResults.passedDateTime
        );
    }
}
