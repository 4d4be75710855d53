/*
 * Defines a list node tied to a job (j1_2) that can take itself out of that job's state. The job's
 * state field holds either this node alone or a list holder. d() reads that field in a loop and
 * either swaps a lone node for l1_2.g or marks this node removed by replacing its next link with
 * an r_2 marker. job must be set before d(), parent or toString are used.
 */
package lj

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import qj.r_2

abstract class i1_2 : LockFreeLinkedListNode(), p0_2, b1_2 {
    lateinit var job: j1_2

    open val parent: g1_2 get() = job
    final override fun c(): o1_2? = null
    abstract fun k(): Boolean
    abstract fun l(cause: Throwable?)
    final override fun a(): Boolean = true

    final override fun d() {
        val parent = job
        parent_loop@while (true) {
            val state = j1_2.a.get(parent)
            when {
                state is i1_2 -> {
                    // the parent's state is a single node: swap it for the empty state if it is this node
                    if (state !== this) return
                    // The swap is retried only while the state is unchanged; if it moved on, the
                    // outer loop reads it again.
                    do {
                        if (j1_2.a.compareAndSet(parent, state, l1_2.g)) return
                    } while (j1_2.a.get(parent) === state)
                    // the state changed meanwhile, read it again
                    continue@parent_loop
                }
                state is b1_2 && (state as b1_2).c() != null -> {
                    // the parent holds a list: mark this node as removed
                    while (true) {
                        val next = LockFreeLinkedListNode.a.get(this)
                        // A marker here means the node is already removed.
                        if (next is r_2) return
                        // A link back to itself means the node is in no list.
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        // The marker is cached on next, so later removals before the same node
                        // reuse one r_2.
                        var removed = LockFreeLinkedListNode.c.get(next) as r_2?
                        if (removed == null) {
                            removed = r_2(next)
                            LockFreeLinkedListNode.c.set(next, removed)
                        }
                        do {
                            if (LockFreeLinkedListNode.a.compareAndSet(this, next, removed)) {
                                next.f()
                                return
                            }
                        } while (LockFreeLinkedListNode.a.get(this) === next)
                    }
                }
            }
            // Any other state, such as a different lone node or a holder without a list, needs no
            // change.
            return
        }
    }

    final override fun toString(): String = "${this::class.java.simpleName}@${d0_2.z(this)}[job@${d0_2.z(job)}]"
}
