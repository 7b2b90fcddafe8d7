/*
 * Empty type; ServiceHost holds one as its environment, and ComponentFactory passes it to each
 * ServiceInstance.
 */
package service.host;

public interface Tag { }
