/*
 * Keeps the text and CommentType of one comment event for CommentCollector's list. toString writes
 * the class name and type after an opening angle bracket, then leaves the value and closing text
 * to f_2.g.
 */
package app.yaml;

import androidx.activity.f_2;

import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.events.CommentEvent;

public final class CommentItem {
    public final String value;
    public final CommentType type;

    public CommentItem(CommentEvent event) {
        Mark mark = event.getStartMark();
        this.value = event.getValue();
        this.type = event.getCommentType();
    }

    @Override
    public final String toString() {
        StringBuilder sb5 = new StringBuilder("<");
        sb5.append(CommentItem.class.getName());
        sb5.append(" (type=");
        sb5.append(this.type);
        sb5.append(", value=");
        return f_2.g(sb5, this.value, ")>");
    }
}
