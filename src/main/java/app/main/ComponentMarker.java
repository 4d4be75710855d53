/*
 * Declares no members; the generated component is cast to it during injection.
 */
package app.main;

public interface ComponentMarker {}
