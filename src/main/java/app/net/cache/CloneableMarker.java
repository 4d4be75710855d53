/*
 * Marks implementers as Cloneable without adding any methods.
 */
package app.net.cache;

public interface CloneableMarker extends Cloneable{}
