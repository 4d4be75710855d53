/*
 * Wraps an int resource id as a Message whose equality and hash depend only on that id; toString
 * prints it as Res(resId=...).
 */
package app.resource;

public final class ResourceId implements Message {
    public final int resId;

    public ResourceId(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceId)) {
            return false;
        }
        return this.resId == ((ResourceId) obj).resId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        return "Res(resId=" + this.resId + ")";
    }
}
