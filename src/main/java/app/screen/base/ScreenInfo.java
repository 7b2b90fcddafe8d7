/*
 * Declares a screen's title and subtitle, both required to be non-null.
 */
package app.screen.base;

public interface ScreenInfo {
    @org.jetbrains.annotations.NotNull()
    public java.lang.String getSubtitle();
    
    @org.jetbrains.annotations.NotNull()
    public java.lang.String getTitle();
}
