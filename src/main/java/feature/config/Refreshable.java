package feature.config;

public interface Refreshable {
    void refresh();
}
