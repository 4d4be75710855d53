/*
 * Binds a loader manager to an optional host and to a view-model holding the loader table,
 * obtained from the given store. The dump and checkLoaders methods look only at the first entry of
 * that table, and do nothing at all when it is empty. The toString method identifies the manager
 * and its host by identity hash codes.
 */
package app.loader

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.io.PrintWriter

public final class LoaderManagerImpl(host: LifecycleOwner?, store: ViewModelStore) : LoaderManager() {
    private final val host: Any?
    private final val viewModel: UndoableState

    init {
        this.host = host
        // The provider returns the instance the store already holds, if there is one, and creates
        // it with FACTORY otherwise. Managers built on one store therefore share the same table.
        this.viewModel = ViewModelProvider(store, UndoableState.FACTORY).get(UndoableState::class.java)
    }

    public fun dump(prefix: String?, writer: PrintWriter?) {
        val loaders: SparseArrayCompat<*> = this.viewModel.loaders
        // Nothing is written for an empty table.
        if (loaders.size() > 0) {
            writer!!.print(prefix)
            writer.println("Loaders:")
            if (loaders.size() > 0) {
                // A stored entry can never be a loader info.
                if (loaders.valueAt(0) != null) {
                    throw ClassCastException()
                }

                writer.print(prefix)
                writer.print("  #")
                writer.print(loaders.keyAt(0))
                writer.print(": ")
                throw NullPointerException()
            }
        }
    }

    public fun checkLoaders() {
        val loaders: SparseArrayCompat<*> = this.viewModel.loaders
        if (loaders.size() > 0) {
            // A missing entry fails with a null pointer, any other one fails the cast.
            loaders.valueAt(0)!!.javaClass
            throw ClassCastException()
        }
    }

    public override fun toString(): String {
        // Builds text such as LoaderManager{1a2b in MainActivity{3c4d}}, or LoaderManager{1a2b in
        // null}} when there is no host.
        val sb: StringBuilder = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        val host: Any? = this.host
        if (host == null) {
            sb.append("null")
        } else {
            var name: String = host.javaClass.simpleName
            // Anonymous classes have an empty simple name, so the full name is used with
            // everything up to its last dot cut off. For example, a.b.Outer$1 becomes Outer$1.
            if (name.length <= 0) {
                name = host.javaClass.name
                val lastDot: Int = name.lastIndexOf('.')
                // A name with no dot, or one starting with a dot, is kept whole.
                if (lastDot > 0) {
                    name = name.substring(lastDot + 1)
                }
            }

            sb.append(name)
            sb.append('{')
            sb.append(Integer.toHexString(System.identityHashCode(host)))
        }

        sb.append("}}")
        val text: String = sb.toString()
        return text
    }
}
