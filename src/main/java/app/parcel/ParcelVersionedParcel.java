/*
 * Implements VersionedParcel over an Android Parcel. Each field is laid out as a size slot, an id
 * and the payload. Writers open a field with m, which first back-fills the previous field's size,
 * then reserves a slot and writes the id; the primitive write methods append at the parcel's
 * current position. Readers call h to seek to a field id within start to end, and the primitive
 * reads then consume from the parcel. a creates a nested instance over the same parcel and caches,
 * with an indented prefix.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import app.collection.CacheMap;
import app.text.ConfigFormatter;

public final class ParcelVersionedParcel extends VersionedParcel {
    public final int end;
    /**
     * -1 means no field has been opened, so closeCurrentField does nothing.
     */
    public int fieldIndex = -1;
    public final Parcel parcel;
    /**
     * Maps each field id to the parcel position of its reserved size slot.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Read cursor: the start of the next field header not yet examined.
     */
    public int position;
    public final String prefix;
    public final int start;
    /**
     * Id from the last header that h read; -1 before any header is read.
     */
    public int currentFieldId = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(), new CacheMap(), new CacheMap());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, CacheMap inputCache, CacheMap outputCache, CacheMap sizeCache) {
        super(inputCache, outputCache, sizeCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelVersionedParcel a() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int subEnd = this.position;
        // Before any header is read, the child reaches to this parcel's end; otherwise it stops
        // where the current field ends.
        if (subEnd == this.start) {
            subEnd = this.end;
        }
        return new ParcelVersionedParcel(parcel, dataPosition, subEnd,
                ConfigFormatter.concat(new StringBuilder(), this.prefix, "  "), this.a,
                this.b, this.c);
    }

    @Override
    public final boolean e() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] f() {
        Parcel parcel = this.parcel;
        int length = parcel.readInt();
        // A negative length, the -1 that o writes for null, returns null.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final boolean h(int fieldId) {
        // Skips forward field by field until the requested id is reached or passed
        while (true) {
            int position = this.position;
            if (position >= this.end) {
                // At the end of the range, success depends only on the id of the last field read.
                return this.currentFieldId == fieldId;
            }
            int currentId = this.currentFieldId;
            if (currentId == fieldId) {
                return true;
            }
            // The scan stops early once the current id's decimal string sorts after the requested
            // one's.
            if (String.valueOf(currentId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // The header read here is the size, counted from the header's own start, then the id;
            // adding the size moves position to the next header.
            this.parcel.setDataPosition(position);
            int fieldSize = this.parcel.readInt();
            this.currentFieldId = this.parcel.readInt();
            this.position += fieldSize;
        }
    }

    @Override
    public final int i() {
        return this.parcel.readInt();
    }

    @Override
    public final Parcelable j() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public final String k() {
        return this.parcel.readString();
    }

    @Override
    public final void m(int fieldId) {
        closeCurrentField();
        this.fieldIndex = fieldId;
        this.offsets.put(fieldId, this.parcel.dataPosition());
        // Writes a zero placeholder that closeCurrentField later overwrites with the real size,
        // then writes the id.
        q(0);
        q(fieldId);
    }

    @Override
    public final void n(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public final void o(byte[] val) {
        Parcel parcel = this.parcel;
        if (val != null) {
            parcel.writeInt(val.length);
            this.parcel.writeByteArray(val);
        } else {
            // -1 marks null so that f can read it back as null.
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void p(CharSequence val) {
        TextUtils.writeToParcel(val, this.parcel, 0);
    }

    @Override
    public final void q(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public final void r(Parcelable val) {
        this.parcel.writeParcelable(val, 0);
    }

    @Override
    public final void s(String val) {
        this.parcel.writeString(val);
    }

    // Writes the size of the open field into the slot reserved at its start
    public final void closeCurrentField() {
        int fieldId = this.fieldIndex;
        if (fieldId >= 0) {
            int fieldStart = this.offsets.get(fieldId);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            // The size counts from the slot itself, so it includes the size and id ints: a field
            // with one int of payload records 12.
            this.parcel.writeInt(dataPosition - fieldStart);
            // Restores the write position so that later writes append after the payload instead of
            // overwriting it.
            this.parcel.setDataPosition(dataPosition);
        }
    }
}
