/*
 * Stand-in for the broker's testing server of non-qualified investors (part of the stand-in server,
 * see BackendServer): the client's tests, kept in the State (data.json: qualification, the client's
 * isQualified, the attempts left and the surveys, each a code, its texts, its status and attempts,
 * and its questions with their right answers) and changed by the results the app sends. GraphQL
 * operations, by name:
 *
 * userInfoShort       the surveys that the request names (all of them when it names none): code,
 *      texts, status and whether it was passed by migration.
 * userInfoAttempts    the same with each survey's attempts (date and time, passed).
 * userInfoQuestions   the same with the survey's questions and answers (never the right ones) under a
 *      new attempt id, which the results must name.
 * clientResults       checks the answers sent for an attempt against the right ones: every question
 *      answered with exactly its right answers passes the test. The attempt is kept with its time
 *      and result, a passed survey is PASSED; an unknown attempt or no attempts left is refused.
 */
package backend;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public final class WelsariaCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.operation("userInfoShort", (variables, call) -> userInfo(server, variables, false, false));
        server.operation("userInfoAttempts", (variables, call) -> userInfo(server, variables, true, false));
        server.operation("userInfoQuestions", (variables, call) -> userInfo(server, variables, false, true));
        server.operation("clientResults", (variables, call) -> results(server, variables.getJSONObject("arg")));
    }

    /** The survey codes that the request names, or null for all of them. */
    private static Set<String> codes(JSONObject variables) throws org.json.JSONException {
        JSONObject arg = variables.optJSONObject("arg");
        JSONArray codes = arg == null ? null : arg.optJSONArray("surveyCodes");
        if (codes == null) {
            return null;
        }
        Set<String> set = new HashSet<>();
        for (int i = 0; i < codes.length(); i++) {
            set.add(codes.getString(i));
        }
        return set;
    }

    private static JSONObject userInfo(BackendServer server, JSONObject variables, boolean attempts, boolean questions)
            throws org.json.JSONException {
        Set<String> codes = codes(variables);
        server.log("qualification " + (questions ? "questions" : attempts ? "attempts" : "tests") + " of " + (codes == null ? "all tests" : codes));
        synchronized (server.state) {
            JSONObject qualification = server.state.object("qualification");
            JSONArray all = qualification.getJSONArray("surveys");
            JSONArray surveys = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject survey = all.getJSONObject(i);
                if (codes != null && !codes.contains(survey.getString("code"))) {
                    continue;
                }
                JSONObject out = new JSONObject().put("code", survey.getString("code")).put("title", survey.getString("title"))
                        .put("additionalTitle", text(survey, "additionalTitle"))
                        .put("description", text(survey, "description"))
                        .put("status", survey.optString("status", "NOT_PASSED"))
                        .put("isPassedByMigration", survey.optBoolean("isPassedByMigration"));
                if (attempts) {
                    out.put("clientAttempts", survey.optJSONArray("attempts") == null ? new JSONArray() : survey.getJSONArray("attempts"));
                }
                if (questions) {
                    out.put("surveyDetails", details(server, qualification, survey));
                }
                surveys.put(out);
            }
            return new JSONObject().put("getUserInfo", new JSONObject()
                    .put("isQualified", qualification.optBoolean("isQualified")).put("surveys", surveys));
        }
    }

    /** A new attempt of the survey: its id and the questions with their answers, without the right ones. */
    private static JSONObject details(BackendServer server, JSONObject qualification, JSONObject survey) throws org.json.JSONException {
        long attemptId = qualification.optLong("lastAttemptId") + 1;
        qualification.put("lastAttemptId", attemptId);
        JSONObject open = qualification.optJSONObject("openAttempts");
        if (open == null) {
            open = new JSONObject();
            qualification.put("openAttempts", open);
        }
        open.put(String.valueOf(attemptId), survey.getString("code"));
        JSONArray questions = new JSONArray();
        JSONArray given = survey.getJSONArray("questions");
        for (int i = 0; i < given.length(); i++) {
            JSONObject question = given.getJSONObject(i);
            JSONArray answers = new JSONArray();
            JSONArray givenAnswers = question.getJSONArray("answers");
            for (int j = 0; j < givenAnswers.length(); j++) {
                JSONObject answer = givenAnswers.getJSONObject(j);
                answers.put(new JSONObject().put("id", answer.getLong("id")).put("text", answer.getString("text"))
                        .put("note", text(answer, "note")));
            }
            questions.put(new JSONObject().put("id", question.getLong("id")).put("category", JSONObject.NULL)
                    .put("score", JSONObject.NULL).put("text", question.getString("text"))
                    .put("hasMultipleCorrectAnswers", question.getJSONArray("right").length() > 1).put("answers", answers));
        }
        server.log("qualification test " + survey.getString("code") + " attempt " + attemptId + " started");
        return new JSONObject().put("attemptId", attemptId).put("surveys", new JSONArray().put(new JSONObject()
                .put("id", survey.getLong("surveyId")).put("code", survey.getString("code"))
                .put("type", survey.optString("type", "KNOWLEDGE")).put("questions", questions)));
    }

    /** The text of this key, or JSON null. */
    private static Object text(JSONObject object, String key) {
        return object.isNull(key) ? JSONObject.NULL : object.opt(key);
    }

    private static Set<Long> ids(JSONArray array) throws org.json.JSONException {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getLong(i));
        }
        return ids;
    }

    private static Object results(BackendServer server, JSONObject arg) throws org.json.JSONException {
        String attemptId = String.valueOf(arg.getLong("attemptId"));
        synchronized (server.state) {
            JSONObject qualification = server.state.object("qualification");
            JSONObject open = qualification.optJSONObject("openAttempts");
            String code = open == null ? null : open.optString(attemptId, null);
            if (code == null || qualification.optInt("attemptsLeft") <= 0) {
                server.log("qualification attempt " + attemptId + " refused");
                throw new IllegalStateException(code == null ? "unknown attempt " + attemptId : "no attempts left");
            }
            open.remove(attemptId);
            JSONObject survey = null;
            JSONArray surveys = qualification.getJSONArray("surveys");
            for (int i = 0; i < surveys.length(); i++) {
                if (surveys.getJSONObject(i).getString("code").equals(code)) {
                    survey = surveys.getJSONObject(i);
                }
            }
            // the answers sent, by question
            JSONObject sent = new JSONObject();
            JSONArray clientAnswers = arg.getJSONArray("clientAnswers");
            for (int i = 0; i < clientAnswers.length(); i++) {
                JSONArray questionAnswers = clientAnswers.getJSONObject(i).getJSONArray("questionAnswers");
                for (int j = 0; j < questionAnswers.length(); j++) {
                    JSONObject answer = questionAnswers.getJSONObject(j);
                    sent.put(String.valueOf(answer.getLong("questionId")), answer.getJSONArray("answerIds"));
                }
            }
            JSONArray questions = survey.getJSONArray("questions");
            int right = 0;
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONArray answered = sent.optJSONArray(String.valueOf(question.getLong("id")));
                if (answered != null && ids(answered).equals(ids(question.getJSONArray("right")))) {
                    right++;
                }
            }
            boolean passed = right == questions.length();
            String now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString();
            qualification.put("attemptsLeft", qualification.getInt("attemptsLeft") - 1);
            if (survey.optJSONArray("attempts") == null) {
                survey.put("attempts", new JSONArray());
            }
            survey.getJSONArray("attempts").put(new JSONObject().put("dateTime", now).put("isPassed", passed));
            if (passed) {
                survey.put("status", "PASSED");
            }
            server.log("qualification test " + code + " attempt " + attemptId + ": " + right + " of " + questions.length()
                    + " right, " + (passed ? "passed" : "not passed") + ", " + qualification.getInt("attemptsLeft") + " attempts left");
            return new JSONObject().put("checkClientResults", new JSONObject().put("surveyCode", code).put("isPassed", passed)
                    .put("passedDateTime", passed ? now : JSONObject.NULL));
        }
    }
}
