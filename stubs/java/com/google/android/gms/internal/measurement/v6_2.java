package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's protobuf ByteString: h() is its size, d(i) the byte at i. */
public final class v6_2 {
    private final byte[] bytes;

    public v6_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int h() {
        return bytes.length;
    }

    public byte d(int index) {
        return bytes[index];
    }
}
