/*
 * Resolves IconConfig by string key or by IconNames; provideIconOrNull by default just delegates
 * to provideIcon.
 */
package style.field;

public interface IconProvider {
    @Deprecated
    IconConfig getIcon(String str);

    @Deprecated
    IconConfig provideIcon(IconNames iconNames);

    default IconConfig provideIconOrNull(IconNames iconNames) {
        return provideIcon(iconNames);
    }
}
