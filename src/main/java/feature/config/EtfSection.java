package feature.config;

public interface EtfSection extends Refreshable, EtfInfo {}
