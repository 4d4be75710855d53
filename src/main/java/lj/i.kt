/*
 * Stateless helpers gathered in one object: integer state codes become names, small strings and
 * read-only lists are built, BigDecimal values are normalized, and values are handed to listener
 * objects. Most methods are compare-and-set retry loops over atomic field updaters or an atomic
 * array. Each loop tries one swap and stops as soon as it succeeds or the field no longer holds
 * the expected value. No state is kept between calls, so the methods can be called in any order.
 */
package lj

import metadata.proto.b_2
import e0.p2_2
import e0.q2_2
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import nj.s_2
import qj.m_2
import qj.n_2
import qj.u_2
import java.math.BigDecimal
import java.math.BigInteger
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

object i {
    /**
     * Maps codes 1 to 8 to state names; any other code, including 0, yields the text "null"
     * instead of throwing.
     */
    fun A(mState: Int): String {
        return when(mState) {
            1 -> "UNINITIALIZED"
            2 -> "INITIALIZED"
            3 -> "GET_SURFACE"
            4 -> "OPENING"
            5 -> "OPENED"
            6 -> "CLOSED"
            7 -> "RELEASING"
            8 -> "RELEASED"
            else -> "null"
        }
    }

    /**
     * Codes 1 and 2 give false and codes 3 and 4 give true; any other code, such as 0 or 5, throws
     * NullPointerException.
     */
    fun a(state: Int): Boolean = when(state) {
        1, 2 -> false
        3, 4 -> true
        else -> throw NullPointerException()
    }

    /**
     * Combines two hashes as 31 * first + second, with null counting as 0; hashes 1 and 2 give 33,
     * and two nulls give 0.
     */
    fun b(intent: Any?, target: Any?): Int =
            31 * Objects.hashCode(intent) + Objects.hashCode(target)

    /**
     * Appends binding to the caller's list and returns a new p2_2, not the one just added.
     */
    fun c(bindings: ArrayList<p2_2>, binding: p2_2): p2_2 {
        bindings += binding
        return p2_2()
    }

    /**
     * Pairs the fixed names a and b with the first two values, so values = [1, null] gives
     * "k_2[a=1, b=null]"; fewer than two values throws ArrayIndexOutOfBoundsException, and extra
     * values are ignored.
     */
    fun d(values: Array<Any?>): String {
        val names = "a;b".split(";").toTypedArray()
        val out = StringBuilder()
        out.append(sk.k_2::class.java.simpleName).append("[")

        for (i in names.indices) {
            out.append(names[i]).append("=").append(values[i])
            if (i != names.size - 1) out.append(", ")
        }

        out.append("]")

        return out.toString()
    }

    fun e(first: String, second: String): StringBuilder = StringBuilder()
        .append(first).append(second)

    fun f(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
        StringBuilder(first)
            .append(second).append(third)
            .append(fourth).append(fifth)

    /**
     * Removes trailing zeros, so 12.3400 becomes 12.34 and 100 becomes 1E+2 with scale -1; zero
     * takes a separate branch so every zero comes back with scale 0.
     */
    fun g(value: BigDecimal): BigDecimal {
        return if (value.signum() == 0) {
            // 0.00 -> 0
            BigDecimal(BigInteger.ZERO, 0)
        } else value.stripTrailingZeros()
    }

    /**
     * Builds a read-only one-element list; a null argument throws NullPointerException before
     * anything is added.
     */
    fun h(a: y1.c_2) = Collections.unmodifiableList(ArrayList<y1.c_2>(1).apply {
        add(Objects.requireNonNull(a))
    })

    /**
     * Two-element form of h, keeping argument order; either argument being null throws.
     */
    fun i(a: y1.c_2, b: y1.c_2) =
        Collections.unmodifiableList(ArrayList<y1.c_2>(2).apply {
            add(Objects.requireNonNull(a))
            add(Objects.requireNonNull(b))
        })

    /**
     * Wraps kind, target and value in an e0.j_2 and hands it to listeners.a.
     */
    fun j(kind: Int, target: q2_2, value: Long, listeners: p2_2) {
        listeners.a(e0.j_2(kind, target, value))
    }

    /**
     * Retries the swap from expect to update until it succeeds or another thread has stored a
     * different value; it returns nothing either way, so the caller cannot tell which case
     * happened.
     */
    fun k(u: AtomicReferenceFieldUpdater<j1_2, Any>, thisRef: j1_2, expect: s0_2, update: b1_2) {
        while (true) {
            if (u.compareAndSet(thisRef, expect, update)) return
            if (u[thisRef] !== expect) return
        }
    }

    fun l(u: AtomicReferenceFieldUpdater<m_2, Any?>, thisRef: m_2, expect: n_2, update: n_2) {
        while (true) {
            if (u.compareAndSet(thisRef, expect, update)) return
            if (u[thisRef] !== expect) return
        }
    }

    /**
     * Installs update only while the field is still null; once any non-null value is present, the
     * loop stops and that value stays.
     */
    fun m(u: AtomicReferenceFieldUpdater<n_2, n_2?>, thisRef: n_2, update: n_2) {
        while (true) {
            if (u.compareAndSet(thisRef, null, update)) return
            if (u[thisRef] !== null) return
        }
    }

    /**
     * Returns the Boolean that cache.c gives for index; a null result throws NullPointerException
     * with the text "<message> must not be null".
     */
    fun n(cache: b_2, index: Int, message: String): Boolean =
        cache.c(index) ?: throw NullPointerException("$message must not be null")

    /**
     * Clears slot i only while it still holds value: true when this call stored null, false once
     * the slot holds anything else, including a null written by another thread.
     */
    fun o(array: AtomicReferenceArray<sj.i?>, i: Int, value: sj.i): Boolean {
        while (true) {
            if (array.compareAndSet(i, value, null)) return true
            if (array[i] !== value) return false
        }
    }

    /**
     * Field version of o: true only when this call replaced expect with null.
     */
    fun p(u: AtomicReferenceFieldUpdater<Any, sj.i?>, obj: Any, expect: sj.i): Boolean {
        while (true) {
            if (u.compareAndSet(obj, expect, null)) return true
            if (u[obj] !== expect) return false
        }
    }

    /**
     * True when this call swapped expect for update, false once the field is seen holding anything
     * else; s, t, u and v follow the same pattern for other field types.
     */
    fun q(u: AtomicReferenceFieldUpdater<j_2, Any?>, thisRef: j_2, expect: r1_2, update: Any?): Boolean {
        while (true) {
            if (u.compareAndSet(thisRef, expect, update)) return true
            if (u[thisRef] !== expect) return false
        }
    }

    fun r(u: AtomicReferenceFieldUpdater<j1_2, Any>, thisRef: j1_2, expect: s0_2, update: i1_2): Boolean {
        while (true) {
            if (u.compareAndSet(thisRef, expect, update)) return true
            if (u[thisRef] !== expect) return false
        }
    }

    fun s(u: AtomicReferenceFieldUpdater<nj.c_2, Any?>, thisRef: nj.c_2, expect: u_2, update: s_2): Boolean {
        while (true) {
            if (u.compareAndSet(thisRef, expect, update)) return true
            if (u[thisRef] !== expect) return false
        }
    }

    fun t(u: AtomicReferenceFieldUpdater<nj.c_2, Any?>, thisRef: nj.c_2, expect: u_2, update: u_2): Boolean {
        while (true) {
            if (u.compareAndSet(thisRef, expect, update)) return true
            if (u[thisRef] !== expect) return false
        }
    }

    fun u(u: AtomicReferenceFieldUpdater<qj.c_2, Any?>, thisRef: qj.c_2, expect: Any?, update: qj.c_2): Boolean {
        while (true) {
            if (u.compareAndSet(thisRef, expect, update)) return true
            if (u[thisRef] !== expect) return false
        }
    }

    fun v(u: AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Any?>, thisRef: LockFreeLinkedListNode, expect: LockFreeLinkedListNode, update: LockFreeLinkedListNode): Boolean {
        while (true) {
            if (u.compareAndSet(thisRef, expect, update)) return true
            if (u[thisRef] !== expect) return false
        }
    }

    /**
     * Moves the field from null to update; false means some value was already there.
     */
    fun w(u: AtomicReferenceFieldUpdater<u_2, u_2?>, thisRef: u_2, update: u_2): Boolean {
        while (true) {
            if (u.compareAndSet(thisRef, null, update)) return true
            if (u[thisRef] !== null) return false
        }
    }

    /**
     * Only codes 1 and 2 have names; anything else throws NullPointerException.
     */
    fun x(internalState: Int): String {
        return when(internalState) {
            1 -> "EVENT_BUBBLING"
            2 -> "AHEAD_OF_TIME"
            else -> throw NullPointerException()
        }
    }

    /**
     * Maps codes 1 to 10 to names in the order listed; any other code throws.
     */
    fun y(internalState: Int): String {
        return when(internalState) {
            1 -> "RELEASED"
            2 -> "RELEASING"
            3 -> "INITIALIZED"
            4 -> "PENDING_OPEN"
            5 -> "CLOSING"
            6 -> "REOPENING_QUIRK"
            7 -> "REOPENING"
            8 -> "OPENING"
            9 -> "OPENED"
            10 -> "CONFIGURED"
            else -> throw NullPointerException()
        }
    }

    /**
     * Same table as y, but an unknown code returns the text "null" instead of throwing.
     */
    fun z(internalState: Int): String {
        return when(internalState) {
            1 -> "RELEASED"
            2 -> "RELEASING"
            3 -> "INITIALIZED"
            4 -> "PENDING_OPEN"
            5 -> "CLOSING"
            6 -> "REOPENING_QUIRK"
            7 -> "REOPENING"
            8 -> "OPENING"
            9 -> "OPENED"
            10 -> "CONFIGURED"
            else -> "null"
        }
    }
}
