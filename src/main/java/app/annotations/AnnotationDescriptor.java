/*
 * Declares read access to an annotation's argument map, qualified name, source element and type.
 */
package app.annotations;

import app.descriptors.SourceElement;
import app.names.FqName;
import app.types.TypeDescriptor;

import java.util.Map;

public interface AnnotationDescriptor {

    Map getAllValueArguments();

    FqName getFqName();

    SourceElement getSource();

    TypeDescriptor getType();
}
