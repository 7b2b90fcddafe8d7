package feature.config;

public interface TextSource {
    String getText();
}
