/*
 * Tracks one table inside a ByteBuffer: init stores the table offset, steps back by the signed int
 * found there to reach its vtable, and reads the vtable length from the vtable's first short,
 * which getSlot then uses to bound its lookups.
 */
package app.buffer;

import app.theme.InstanceHolder;

import java.nio.ByteBuffer;

public class BufferTable {
    public int offset;
    public ByteBuffer buffer;
    public int vtableOffset;
    public int vtableLength;

    public BufferTable()
    {
        if (InstanceHolder.instance == null)
            InstanceHolder.instance = new InstanceHolder(0);
    }

    // Reads the vtable entry at the given offset; entries past the vtable read as 0.
    public final int getSlot(int i)
    {
        return (i < vtableLength) ? buffer.getShort(vtableOffset + i) : 0;
    }

    public final void init(int offset, ByteBuffer buffer)
    {
        this.buffer = buffer;

        if (buffer != null)
        {
            this.offset = offset;
            // The int at offset is subtracted, so a value of 12 stored at offset 100 puts the
            // vtable at 88.
            vtableOffset = offset - buffer.getInt(offset);
            vtableLength = buffer.getShort(vtableOffset);
        } else
        {
            this.offset = 0;
            vtableOffset = 0;
            vtableLength = 0;
        }
    }
}
