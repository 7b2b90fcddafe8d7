/*
 * Supplies a single title string on request.
 */
package app.contentapi;

public interface TitleProvider {

    String getTitle();
}
