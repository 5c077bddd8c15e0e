/*
 * Declares a keyed read and write stream for versioned parcelables. Subclasses supply each typed
 * read and write, along with writeKey and seekKey to mark and find entries. The constructor keeps
 * the three lookup maps it is given without copying them, so instances built with the same maps
 * share them.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A stream of keyed entries that a versioned parcelable reads and writes; ParcelStream keeps it in
 * an android.os.Parcel.
 */
public abstract class ParcelBase {

    /**
     * Maps a string to a reflected Method; it is filled and read only by subclasses.
     */
    protected final ArrayMap<String, Method> methodCache;
    protected final ArrayMap<String, Method> otherMethodCache;
    /**
     * Maps a string to a Class, shared the same way as the method maps.
     */
    protected final ArrayMap<String, Class> classCache;

    public ParcelBase(
            ArrayMap<String, Method> methodCache,
            ArrayMap<String, Method> otherMethodCache,
            ArrayMap<String, Class> classCache) {
        this.methodCache = methodCache;
        this.otherMethodCache = otherMethodCache;
        this.classCache = classCache;
    }

    /**
     * Each subclass returns a new stream of its own kind.
     */
    public abstract ParcelBase copy();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract boolean seekKey(int key);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeCharSequence(CharSequence charSequence);

    public abstract void writeInt(int i);

    public abstract void writeParcelable(Parcelable obj);

    public abstract void writeString(String str);

    public abstract void writeKey(int key);
}
