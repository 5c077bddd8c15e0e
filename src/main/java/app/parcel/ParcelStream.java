/*
 * Wraps an Android Parcel as a keyed stream: typed reads and writes go straight to the parcel,
 * while writeKey and closeEntry frame each field as an entry whose header holds its byte size and
 * then its key. When writing, writeKey opens an entry with a placeholder size and closeEntry
 * back-patches it, so closeEntry must be called once more after the final entry. When reading,
 * seekKey hops from header to header until it reaches the wanted key, leaving the parcel at that
 * entry's body. copy makes a nested stream that shares the method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public final class ParcelStream extends ParcelBase {

    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    /**
     * Maps each written key to the parcel position of its entry's size slot, which closeEntry
     * later overwrites.
     */
    public final SparseIntArray positions;
    public final String indent;
    public int position;
    /**
     * Key of the last header read by seekKey; -1 until one is read.
     */
    public int headKey;
    /**
     * Key of the entry currently open for writing; -1 means none is open, so closeEntry does
     * nothing.
     */
    public int lastKey;

    public ParcelStream(Parcel parcel) {
        this(
            parcel,
            parcel.dataPosition(),
            parcel.dataSize(),
            "",
            new ArrayMap<>(),
            new ArrayMap<>(),
            new ArrayMap<>());
    }

    public ParcelStream(
            Parcel parcel,
            int startPosition,
            int endPosition,
            String indent,
            ArrayMap<String, Method> methodCache,
            ArrayMap<String, Method> otherMethodCache,
            ArrayMap<String, Class> classCache) {
        super(methodCache, otherMethodCache, classCache);
        this.positions = new SparseIntArray();
        this.headKey = -1;
        this.lastKey = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.indent = indent;
    }

    @Override
    public final ParcelStream copy() {
        return new ParcelStream(
            parcel,
            parcel.dataPosition(),
            position == startPosition ? endPosition : position,
            indent + "  ",
            this.methodCache,
            this.otherMethodCache,
            this.classCache
        );
    }

    @Override
    public final boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int size = parcel.readInt();
        byte[] bytes = null;
        // A negative length, which writeByteArray writes for null, returns null without reading
        // any bytes.
        if (size >= 0) {
            bytes = new byte[size];
            parcel.readByteArray(bytes);
        }
        return bytes;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Skips forward over entries until the one with the given key is reached.
    @Override
    public final boolean seekKey(int key) {
        while (true) {
            if (position >= endPosition) {
                // At the end, only the last header read can still match.
                return headKey == key;
            }

            if (headKey == key) {
                return true;
            }

            // Headers are visited in write order, so reaching a larger key means the wanted one is
            // absent; keys must therefore be written in ascending order.
            if (Integer.valueOf(headKey)
                    .compareTo(Integer.valueOf(key))
                    > 0) {
                return false;
            }

            int i = position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(i);
            int entrySize = parcel.readInt();
            headKey = parcel.readInt();
            // The size is counted from the size slot, so an entry at 40 with size 24 puts the next
            // header at 64.
            position = i + entrySize;
        }
    }

    @Override
    public final int readInt() {
        return parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        ClassLoader classLoader = ParcelStream.class.getClassLoader();
        Parcel parcel = this.parcel;
        return parcel.readParcelable(classLoader);
    }

    @Override
    public final String readString() {
        return parcel.readString();
    }

    @Override
    public final void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bytes) {
        Parcel parcel = this.parcel;
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, parcel, 0);
    }

    @Override
    public final void writeInt(int i) {
        parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable obj) {
        parcel.writeParcelable(obj, 0);
    }

    @Override
    public final void writeString(String str) {
        parcel.writeString(str);
    }

    @Override
    public final void writeKey(int key) {
        closeEntry();
        lastKey = key;
        positions.put(key, parcel.dataPosition());
        // Placeholder size, replaced by closeEntry once the entry's data has been written.
        writeInt(0);
        writeInt(key);
    }

    // Writes the size of the entry opened by the last writeKey into its header.
    public final void closeEntry() {
        // For example, a header at 100 with the parcel now at 132 gets size 32 written at 100, and
        // the write position then returns to 132.
        int length = lastKey;

        if (length >= 0) {
            length = positions.get(length);
            final Parcel parcel = this.parcel;
            int position = parcel.dataPosition();
            parcel.setDataPosition(length);
            parcel.writeInt(position - length);
            parcel.setDataPosition(position);
        }
    }}
