package feature.config;

public interface EtfInfo {
    String getTitle();

    String getDescription();
}
