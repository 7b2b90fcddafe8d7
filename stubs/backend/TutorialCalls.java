/*
 * Stand-in for the broker's education content server (part of the stand-in server, see
 * BackendServer): the courses of the data file (tutorials.courses: each a topic with its lessons
 * and its test, the test's questions with their answer options and right answers), and the
 * answers that the app sends to a test, kept in the State (tutorialAnswers: a test's id to its
 * questions' chosen option ids). Every answer is wrapped in {"body": ...}.
 *
 * GET  .../bro-content-api/cdl/courses                      the courses: a topic preview each, with
 *      its lessons and test as its content, the lessons read and the test checked as finished.
 * GET  .../bro-content-api/cdl/textbook/old                 the textbook (the app's while the courses
 *      section is off): the courses as its topics, each with its progress, and the lessons read
 *      and tests checked of them all.
 * GET  .../bro-content-api/cdl/textbook                     the same, headed by the courses' header
 *      (the app's while the courses section is on).
 * GET  .../bro-content-api/cdl/topics/{id}                  a course's lessons and test, and its video
 *      (the course's "video", as a lesson's below) if it has one.
 * GET  .../bro-content-api/cdl/lessons/{id}                 a lesson: its text, each dictionary term it
 *      names (tutorials.terms) a brokerapp://termDetail link with the term's definition, and a
 *      button to the course's next lesson, after the last one to its test; or a lesson outside the
 *      courses (tutorials.lessons), without a button. A lesson with a video (its "video": link,
 *      length, isFile as the data file gives them) has it as its header's VIDEO media file.
 * GET  .../bro-content-api/cdl/lessons/tag/{tag}            the lesson outside the courses with that tag.
 * GET  .../bro-content-api/cdl/tests/{id}                   a test's questions and answer options.
 * POST .../bro-content-api/cdl/tests/{id}/questions/{q}/check  keeps the chosen options
 *      ({"answerOptions":[{"id":..}]}) and answers the question's right options and the feedback
 *      for a right or a wrong choice.
 * POST .../bro-content-api/cdl/tests/{id}/check             the result computed from the options
 *      kept against the right ones: all right POSITIVE, some NEUTRAL, none NEGATIVE.
 * POST /api/2.0/tutorials/feedback                          keeps the feedback items sent (content
 *      id, time, type) under tutorialFeedback; a lesson with an IS_READ item counts as finished.
 * GET  .../bro-content-api/cdl/terms                        the dictionary (tutorials.terms) in
 *      alphabetical order, each term with previews of the lessons about it, and the courses as the
 *      previews shown when a search finds nothing.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TutorialCalls implements BackendServer.Area {

    private static final String CDL = ".*/bro-content-api/cdl/";

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("GET", CDL + "courses", call -> body(courses(state)));
        server.route("GET", CDL + "textbook/old", call -> body(textbook(state)));
        server.route("GET", CDL + "textbook", call -> body(textbook(state).put("sectionHeader", state.object("tutorials").getString("header"))));
        server.route("GET", CDL + "terms", call -> body(terms(state)));
        server.route("POST", "/api/2\\.0/tutorials/feedback", call -> {
            JSONArray items = call.json().getJSONArray("feedbacks");
            synchronized (state) {
                for (int i = 0; i < items.length(); i++) {
                    state.list("tutorialFeedback").put(items.getJSONObject(i));
                    server.log("tutorial feedback " + items.getJSONObject(i).getString("type") + " " + items.getJSONObject(i).getString("contentId"));
                }
            }
            return BackendServer.Answer.json(new JSONObject());
        });
        server.route("GET", CDL + "topics/(\\d+)", call -> {
            JSONObject course = find(state, "id", Integer.parseInt(call.groups.get(0)));
            return course == null ? notFound() : body(topic(state, course));
        });
        server.route("GET", CDL + "lessons/(\\d+)", call -> {
            int id = Integer.parseInt(call.groups.get(0));
            JSONObject course = find(state, "lessons", id);
            JSONObject single = tagged(state, "id", String.valueOf(id));
            return course == null && single == null ? notFound() : body(lesson(state, course, course == null ? single : null, id));
        });
        server.route("GET", CDL + "lessons/tag/([^/?]+)", call -> {
            JSONObject single = tagged(state, "tag", call.groups.get(0));
            return single == null ? notFound() : body(lesson(state, null, single, single.getInt("id")));
        });
        server.route("GET", CDL + "tests/(\\d+)", call -> {
            JSONObject course = find(state, "test", Integer.parseInt(call.groups.get(0)));
            return course == null ? notFound() : body(test(course.getJSONObject("test")));
        });
        server.route("POST", CDL + "tests/(\\d+)/questions/(\\d+)/check", call -> {
            int testId = Integer.parseInt(call.groups.get(0));
            JSONObject course = find(state, "test", testId);
            JSONObject question = course == null ? null : question(course.getJSONObject("test"), Integer.parseInt(call.groups.get(1)));
            if (question == null) {
                return notFound();
            }
            JSONArray options = call.json().getJSONArray("answerOptions");
            Set<Integer> chosen = new TreeSet<>();
            for (int i = 0; i < options.length(); i++) {
                chosen.add(options.getJSONObject(i).getInt("id"));
            }
            synchronized (state) {
                JSONObject answers = state.object("tutorialAnswers").optJSONObject(String.valueOf(testId));
                if (answers == null) {
                    answers = new JSONObject();
                    state.object("tutorialAnswers").put(String.valueOf(testId), answers);
                }
                answers.put(String.valueOf(question.getInt("id")), new JSONArray(chosen));
            }
            boolean right = chosen.equals(ids(question.getJSONArray("right")));
            server.log("test " + testId + " question " + question.getInt("id") + ": " + chosen + (right ? " right" : " wrong"));
            JSONArray correct = new JSONArray();
            for (int id : ids(question.getJSONArray("right"))) {
                correct.put(new JSONObject().put("id", id));
            }
            return body(new JSONObject().put("answersFeedback", question.getString(right ? "rightFeedback" : "wrongFeedback"))
                    .put("correctAnswerOptions", correct));
        });
        server.route("POST", CDL + "tests/(\\d+)/check", call -> {
            int testId = Integer.parseInt(call.groups.get(0));
            JSONObject course = find(state, "test", testId);
            if (course == null) {
                return notFound();
            }
            JSONObject test = course.getJSONObject("test");
            JSONArray questions = test.getJSONArray("questions");
            int right = 0;
            synchronized (state) {
                JSONObject answers = state.object("tutorialAnswers").optJSONObject(String.valueOf(testId));
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    JSONArray chosen = answers == null ? null : answers.optJSONArray(String.valueOf(question.getInt("id")));
                    if (chosen != null && ids(chosen).equals(ids(question.getJSONArray("right")))) {
                        right++;
                    }
                }
                state.object("tutorialResults").put(String.valueOf(testId), right);
            }
            String status = right == questions.length() ? "POSITIVE" : right == 0 ? "NEGATIVE" : "NEUTRAL";
            server.log("test " + testId + " checked: " + right + " of " + questions.length() + " " + status);
            JSONArray actions = new JSONArray()
                    .put(new JSONObject().put("actionType", "TEXTBOOK_NAVIGATION")
                            .put("link", "brokerapp://tutorialsCourses").put("buttonName", "К курсам"));
            return body(new JSONObject().put("testStatus", status)
                    .put("feedbackHeader", "Верных ответов: " + right + " из " + questions.length())
                    .put("feedbackBody", test.getJSONObject("feedback").getString(status))
                    .put("actions", actions));
        });
    }

    /** The courses as topic previews; a course's checked test counts as its finished content. */
    private static JSONObject courses(State state) throws org.json.JSONException {
        JSONArray previews = new JSONArray();
        JSONObject tutorials = state.object("tutorials");
        JSONArray courses = tutorials.getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            JSONObject course = courses.getJSONObject(i);
            boolean checked;
            int read = 0;
            synchronized (state) {
                checked = state.object("tutorialResults").has(String.valueOf(course.getJSONObject("test").getInt("id")));
                for (int j = 0; j < course.getJSONArray("lessons").length(); j++) {
                    read += read(state, course.getJSONArray("lessons").getJSONObject(j).getInt("id")) ? 1 : 0;
                }
            }
            previews.put(new JSONObject().put("type", "TOPIC").put("contentId", course.getInt("id"))
                    .put("header", course.getString("header")).put("subheader", course.getString("subheader"))
                    .put("giftAvailable", false)
                    .put("totalContent", course.getJSONArray("lessons").length() + 1)
                    .put("finishedContent", read + (checked ? 1 : 0)));
        }
        return new JSONObject().put("sectionHeader", tutorials.getString("header")).put("contentPreview", previews);
    }

    /** The textbook: the courses as its topics, with the lessons read and the tests checked of them all. */
    private static JSONObject textbook(State state) throws org.json.JSONException {
        JSONArray courses = state.object("tutorials").getJSONArray("courses");
        int lessons = 0;
        int read = 0;
        int checked = 0;
        synchronized (state) {
            for (int i = 0; i < courses.length(); i++) {
                JSONObject course = courses.getJSONObject(i);
                for (int j = 0; j < course.getJSONArray("lessons").length(); j++) {
                    lessons++;
                    read += read(state, course.getJSONArray("lessons").getJSONObject(j).getInt("id")) ? 1 : 0;
                }
                checked += state.object("tutorialResults").has(String.valueOf(course.getJSONObject("test").getInt("id"))) ? 1 : 0;
            }
        }
        return new JSONObject().put("totalLessons", lessons).put("finishedLessons", read)
                .put("totalTests", courses.length()).put("finishedTests", checked)
                .put("contentPreview", courses(state).getJSONArray("contentPreview"));
    }

    /** The terms by word in the Russian alphabet's order, each with its lessons' previews; the courses as top previews. */
    private static JSONObject terms(State state) throws org.json.JSONException {
        JSONObject tutorials = state.object("tutorials");
        List<JSONObject> words = new ArrayList<>();
        JSONArray source = tutorials.getJSONArray("terms");
        for (int i = 0; i < source.length(); i++) {
            words.add(source.getJSONObject(i));
        }
        java.text.Collator collator = java.text.Collator.getInstance(new java.util.Locale("ru"));
        words.sort((a, b) -> collator.compare(a.optString("word"), b.optString("word")));
        JSONArray terms = new JSONArray();
        for (JSONObject word : words) {
            JSONArray previews = new JSONArray();
            JSONArray lessons = word.optJSONArray("lessons");
            for (int i = 0; lessons != null && i < lessons.length(); i++) {
                JSONObject course = find(state, "lessons", lessons.getInt(i));
                JSONArray courseLessons = course.getJSONArray("lessons");
                for (int j = 0; j < courseLessons.length(); j++) {
                    if (courseLessons.getJSONObject(j).getInt("id") == lessons.getInt(i)) {
                        previews.put(preview("LESSON", lessons.getInt(i), courseLessons.getJSONObject(j).getString("header"), course.getString("header")));
                    }
                }
            }
            terms.put(new JSONObject().put("word", word.getString("word")).put("definition", word.getString("definition"))
                    .put("contentPreview", previews));
        }
        JSONArray top = new JSONArray();
        JSONArray courses = tutorials.getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            JSONObject course = courses.getJSONObject(i);
            top.put(preview("TOPIC", course.getInt("id"), course.getString("header"), course.getString("subheader")));
        }
        return new JSONObject().put("terms", terms).put("topContentPreview", top);
    }

    private static JSONObject preview(String type, int id, String header, String subheader) throws org.json.JSONException {
        return new JSONObject().put("type", type).put("contentId", String.valueOf(id)).put("header", header)
                .put("subheader", subheader).put("mediaFileInfo", new JSONArray());
    }

    /** A course's page: its lessons, then its test. */
    private static JSONObject topic(State state, JSONObject course) throws org.json.JSONException {
        JSONArray previews = new JSONArray();
        JSONArray lessons = course.getJSONArray("lessons");
        for (int i = 0; i < lessons.length(); i++) {
            JSONObject lesson = lessons.getJSONObject(i);
            previews.put(new JSONObject().put("type", "LESSON").put("contentId", lesson.getInt("id"))
                    .put("header", lesson.getString("header")).put("isFinished", read(state, lesson.getInt("id"))));
        }
        JSONObject test = course.getJSONObject("test");
        previews.put(new JSONObject().put("type", "TEST").put("contentId", test.getInt("id")).put("header", test.getString("header"))
                .put("subheader", "Вопросов: " + test.getJSONArray("questions").length()));
        return new JSONObject().put("contentId", course.getInt("id")).put("header", course.getString("header"))
                .put("contentPreview", previews).put("mediaFileInfo", media(course));
    }

    /** The lesson outside the courses (tutorials.lessons) whose field (its id or its tag) has this value. */
    private static JSONObject tagged(State state, String field, String value) throws org.json.JSONException {
        JSONArray lessons = state.object("tutorials").optJSONArray("lessons");
        for (int i = 0; lessons != null && i < lessons.length(); i++) {
            if (lessons.getJSONObject(i).optString(field).equals(value)) {
                return lessons.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * A lesson's text with its terms linked, and in a course a button to the course's next lesson
     * or, after the last, to its test; a lesson outside the courses ([single]) has no button.
     */
    private static JSONObject lesson(State state, JSONObject course, JSONObject single, int id) throws org.json.JSONException {
        if (single != null) {
            return lessonBody(state, single, id, "").put("actions", new JSONArray());
        }
        JSONArray lessons = course.getJSONArray("lessons");
        int index = 0;
        while (lessons.getJSONObject(index).getInt("id") != id) {
            index++;
        }
        JSONObject lesson = lessons.getJSONObject(index);
        JSONObject next = index + 1 < lessons.length()
                ? new JSONObject().put("link", "brokerapp://tutorialsLesson?lessonId=" + lessons.getJSONObject(index + 1).getInt("id") + "&from=Lesson")
                        .put("buttonName", "Следующий урок")
                : new JSONObject().put("link", "brokerapp://tutorialsTest?testId=" + course.getJSONObject("test").getInt("id") + "&from=Lesson")
                        .put("buttonName", "Пройти тест");
        return lessonBody(state, lesson, id, course.getString("header"))
                .put("actions", new JSONArray().put(next.put("actionType", "TEXTBOOK_NAVIGATION")));
    }

    private static JSONObject lessonBody(State state, JSONObject lesson, int id, String subheader) throws org.json.JSONException {
        JSONArray text = new JSONArray();
        JSONArray paragraphs = lesson.getJSONArray("text");
        for (int i = 0; i < paragraphs.length(); i++) {
            text.put(new JSONObject().put("role", "TEXT_BLOCK").put("textFragment", linkTerms(state, paragraphs.getString(i))));
        }
        JSONArray gradient = lesson.getJSONArray("gradient");
        return new JSONObject().put("contentId", id).put("header", lesson.getString("header"))
                .put("subheader", subheader).put("disclaimerOn", false).put("fullBody", text).put("mediaFileInfo", media(lesson))
                .put("gradient", new JSONObject().put("firstColor", gradient.getString(0)).put("secondColor", gradient.getString(1)));
    }

    /** A lesson's or a course's media files: its "video" (link, length, isFile), if any, as the header's VIDEO. */
    private static JSONArray media(JSONObject content) throws org.json.JSONException {
        JSONArray media = new JSONArray();
        JSONObject video = content.optJSONObject("video");
        if (video != null) {
            media.put(new JSONObject().put("fileType", "VIDEO").put("target", "HEADER").put("link", video.getString("link"))
                    .put("length", video.getString("length")).put("isFile", video.getBoolean("isFile")));
        }
        return media;
    }

    /**
     * The paragraph as HTML whose words that start with a dictionary term (any case) link to that
     * term's sheet: brokerapp://termDetail?term=..&dialogDescription=.. with its definition.
     */
    private static String linkTerms(State state, String paragraph) throws org.json.JSONException {
        JSONArray terms = state.object("tutorials").getJSONArray("terms");
        String lower = paragraph.toLowerCase(java.util.Locale.ROOT);
        String[] links = new String[paragraph.length()];
        int[] ends = new int[paragraph.length()];
        for (int i = 0; i < terms.length(); i++) {
            JSONObject term = terms.getJSONObject(i);
            String word = term.getString("word").toLowerCase(java.util.Locale.ROOT);
            for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + 1)) {
                if (at == 0 || !Character.isLetter(lower.charAt(at - 1))) {
                    int end = at + word.length();
                    while (end < lower.length() && Character.isLetter(lower.charAt(end))) {
                        end++;
                    }
                    links[at] = "brokerapp://termDetail?term=" + encode(term.getString("word"))
                            + "&amp;dialogDescription=" + encode(term.getString("definition"));
                    ends[at] = end;
                    break;
                }
            }
        }
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < paragraph.length(); i++) {
            if (links[i] != null) {
                html.append("<a href=\"").append(links[i]).append("\">").append(paragraph, i, ends[i]).append("</a>");
                i = ends[i] - 1;
            } else {
                html.append(paragraph.charAt(i));
            }
        }
        return html.toString();
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A test's questions with their options; the right answers stay on the server. */
    private static JSONObject test(JSONObject test) throws org.json.JSONException {
        JSONArray questions = new JSONArray();
        JSONArray source = test.getJSONArray("questions");
        for (int i = 0; i < source.length(); i++) {
            JSONObject question = source.getJSONObject(i);
            JSONArray options = new JSONArray();
            JSONArray answers = question.getJSONArray("answers");
            for (int j = 0; j < answers.length(); j++) {
                options.put(new JSONObject().put("id", answers.getJSONObject(j).getInt("id"))
                        .put("answerOptionText", answers.getJSONObject(j).getString("text")));
            }
            questions.put(new JSONObject().put("questionId", question.getInt("id")).put("questionText", question.getString("text"))
                    .put("answerSubtype", question.getJSONArray("right").length() > 1 ? "MANY_ANSWERS" : "ONE_ANSWER")
                    .put("answerOptions", options));
        }
        return new JSONObject().put("contentId", test.getInt("id")).put("questions", questions);
    }

    /** Whether the app has told the lesson read (an IS_READ feedback item naming it). */
    private static boolean read(State state, int lessonId) throws org.json.JSONException {
        synchronized (state) {
            JSONArray feedback = state.list("tutorialFeedback");
            for (int i = 0; i < feedback.length(); i++) {
                JSONObject item = feedback.getJSONObject(i);
                if (item.getString("type").equals("IS_READ") && item.getString("contentId").equals(String.valueOf(lessonId))) {
                    return true;
                }
            }
            return false;
        }
    }

    private static JSONObject question(JSONObject test, int id) throws org.json.JSONException {
        JSONArray questions = test.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            if (questions.getJSONObject(i).getInt("id") == id) {
                return questions.getJSONObject(i);
            }
        }
        return null;
    }

    /** The course whose own id ("id"), one of whose lessons' ids ("lessons") or whose test's id ("test") is this id. */
    private static JSONObject find(State state, String by, int id) throws org.json.JSONException {
        JSONArray courses = state.object("tutorials").getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            JSONObject course = courses.getJSONObject(i);
            List<Integer> ids = new ArrayList<>();
            if (by.equals("id")) {
                ids.add(course.getInt("id"));
            } else if (by.equals("test")) {
                ids.add(course.getJSONObject("test").getInt("id"));
            } else {
                JSONArray lessons = course.getJSONArray("lessons");
                for (int j = 0; j < lessons.length(); j++) {
                    ids.add(lessons.getJSONObject(j).getInt("id"));
                }
            }
            if (ids.contains(id)) {
                return course;
            }
        }
        return null;
    }

    private static Set<Integer> ids(JSONArray array) throws org.json.JSONException {
        Set<Integer> ids = new TreeSet<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getInt(i));
        }
        return ids;
    }

    private static BackendServer.Answer body(JSONObject body) throws org.json.JSONException {
        return BackendServer.Answer.json(new JSONObject().put("body", body));
    }

    private static BackendServer.Answer notFound() throws org.json.JSONException {
        return BackendServer.Answer.json(404, new JSONObject().put("errorCode", "404").put("errorMessage", "Материал не найден"));
    }
}
