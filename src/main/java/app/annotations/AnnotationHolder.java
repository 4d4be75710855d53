package app.annotations;

/**
 * Holds a shared EmptyAnnotations instance.
 */
public final class AnnotationHolder {

    /**
     * A single shared EmptyAnnotations so callers can reuse it rather than create their own.
     */
    public static final EmptyAnnotations instance = new EmptyAnnotations();
}
