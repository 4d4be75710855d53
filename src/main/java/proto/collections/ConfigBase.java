/*
 * Marker interface that extends HistoryCloseRoute and adds no methods.
 */
package proto.collections;

public interface ConfigBase extends HistoryCloseRoute {
}
