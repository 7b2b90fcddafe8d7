/*
 * Empty type; ServiceHost stores one as its configuration, and ComponentFactory passes it to each
 * ServiceInstance.
 */
package service.host;

public interface Marker { }
