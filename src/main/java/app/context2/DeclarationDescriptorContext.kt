/*
 * Context node carrying a declaration descriptor plus a receiver type, an optional outer context
 * and a parent. toString shows only the descriptor.
 */
package app.context2

import descriptors.DeclarationDescriptor
import outer.OuterContext
import types.TypeDescriptor

class DeclarationDescriptorContext(
        val declarationDescriptor: DeclarationDescriptor,
        receiverType: TypeDescriptor,
        override val outerContext: OuterContext?,
        parent: ContextType?) : AbstractContextType(receiverType, parent), ContextHolder {

    override fun toString() = "Cxt { $declarationDescriptor }"
}
