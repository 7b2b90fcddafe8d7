package app.callback2;

public interface IntProvider {
    int getInt();
}
