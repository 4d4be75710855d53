package binding;

/**
 * Marks a view binding of a layout whose views are looked up below a given root.
 */
public interface ViewBinding {
}
