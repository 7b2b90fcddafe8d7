/*
 * Supplies two icon resource names: a default one and a dark variant.
 */
package style.field;

public abstract class IconNames {
    public abstract String getDarkResName();

    public abstract String getResName();
}
