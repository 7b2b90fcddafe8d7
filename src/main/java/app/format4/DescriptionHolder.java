/*
 * Holds one Description, either a text or the shared NoDescription instance; the field starts as
 * NoDescription, so it is non-null until something assigns it.
 */
package app.format4;

public final class DescriptionHolder {
    public Description description = Description.NoDescription.INSTANCE;

    public interface Description {
        final class TextDescription implements Description {
            public final String text;

            public TextDescription(String text) {
                this.text = text;
            }
        }

        final class NoDescription implements Description {
            public static final Description.NoDescription INSTANCE = new Description.NoDescription();
        }
    }
}
