package app.concat;

/**
 * Joins texts into one, in the order given; a null part adds nothing.
 */
public final class TextConcat {

    private TextConcat() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
