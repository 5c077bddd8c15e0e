package bytes;

/**
 * Stand-in for okio's SegmentedByteString, for AndroidCompatUtils: bytes kept in segments, with a
 * directory whose first half holds each segment's end offset in the whole and whose second half
 * its start within its array (0 here: each array is used whole).
 */
public final class SegmentedBytes {
    public final byte[][] segments;
    public final int[] directory;

    public SegmentedBytes(byte[]... segments) {
        this.segments = segments;
        this.directory = new int[segments.length * 2];
        int end = 0;
        for (int i = 0; i < segments.length; i++) {
            end += segments[i].length;
            directory[i] = end;
        }
    }
}
