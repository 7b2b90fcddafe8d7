package app.result4;

public interface ErrorAware {

    /**
     * Reports whether this result carries an error.
     */
    boolean getError();
}
