/*
 * Marks any type that can hand out its Annotations collection.
 */
package app.annotations;

public interface HasAnnotations {

    Annotations getAnnotations();
}
