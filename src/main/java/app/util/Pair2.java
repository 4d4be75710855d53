/*
 * A pair of two nullable objects held in final fields and compared by value with Objects.equals.
 * The hash XORs both halves, so a pair and its swap hash alike, and a pair of two equal elements
 * hashes to 0. toString prints both elements as Pair{first second}.
 */
package app.util;

import java.util.Objects;

public class Pair2 {

    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 p = (Pair2) o;

        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    public final int	hashCode() {
        int firstHash = first == null ? 0 : first.hashCode();
        int secondHash = second == null ? 0 : second.hashCode();
        return firstHash ^ secondHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(first).append(' ').append(second);
        sb.append("}");
        return sb.toString();
    }

}
