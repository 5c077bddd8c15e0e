package r8;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for Glide's ByteBufferUtil, for CrashlyticsHelper: a is its shared copy buffer, b_2 a byte array's used range. */
public final class a_2 {
    public static final AtomicReference<byte[]> a = new AtomicReference<>();

    private a_2() {}

    /** The bytes of c from offset a up to limit b. */
    public static final class b_2 {
        public final int a;
        public final int b;
        public final byte[] c;

        public b_2(byte[] data, int offset, int limit) {
            this.c = data;
            this.a = offset;
            this.b = limit;
        }
    }
}
