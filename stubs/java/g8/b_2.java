package g8;

import y7.w_2;

/** Stand-in for Glide's BytesResource, for CrashlyticsHelper: a resource holding a byte array. */
public final class b_2 implements w_2 {
    private final byte[] bytes;

    public b_2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
