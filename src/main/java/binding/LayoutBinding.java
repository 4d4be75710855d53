package binding;

/**
 * Marks a view binding that keeps only the views it names, not the root it was bound from.
 */
public interface LayoutBinding {
}
