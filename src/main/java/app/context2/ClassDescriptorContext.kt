/*
 * Context node pairing a class descriptor with a receiver type, an optional outer context and a
 * parent. toString prefixes the type.
 */
package app.context2

import descriptors.ClassDescriptor
import outer.OuterContext
import types.TypeDescriptor

class ClassDescriptorContext(
    val classDescriptor: ClassDescriptor,
    receiverType: TypeDescriptor,
    override val outerContext: OuterContext?,
    parent: ContextType?) : AbstractContextType(receiverType, parent), ContextHolder {
    
    override fun toString() = "${type}: Ctx { $classDescriptor }"
}
