/*
 * Wraps a class descriptor as a ContextType whose type is the descriptor's default type. Equality
 * and hash use only the descriptor, so wrappers built with different other arguments compare
 * equal.
 */
package app.context2

import descriptors.ClassDescriptor
import types.TypeDescriptor

open class ClassDescriptorType(val classDescriptor: ClassDescriptor,
                               other: ClassDescriptorType?) : ContextType {

    final override val type: TypeDescriptor get() = classDescriptor.defaultType

    final override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorType)?.classDescriptor

    final override fun hashCode() = classDescriptor.hashCode()

    final override fun toString() = "Class{${classDescriptor.defaultType}}"
}
