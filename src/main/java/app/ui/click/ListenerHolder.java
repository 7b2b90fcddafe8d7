package app.ui.click;

public final class ListenerHolder {

    /**
     * Single shared instances, created once when the class loads.
     */
    public static final a4.b_2 primaryListener = new a4.b_2();

    public static final a4.c_2 secondaryListener = new a4.c_2();

}
