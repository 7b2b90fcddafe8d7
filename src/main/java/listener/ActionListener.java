/*
 * Single-method callback that receives an AuthorAdapter through onAction.
 */
package listener;

import app.graphql.adapter.AuthorAdapter;

public interface ActionListener {
    void onAction(AuthorAdapter authorAdapter);
}
