package app.money3;

import java.util.Objects;

public final class Currency2 {

    public final String code;

    public Currency2(final String code) {
        // A null code throws NullPointerException; the text is not otherwise checked.
        this.code = Objects.requireNonNull(code);
    }
}
