package i2;

/** Stand-in for Compose's TextUnitType (0 unspecified, 1L << 32 sp, 2L << 32 em). */
public final class m_2 {
    public final long type;

    public m_2(long type) {
        this.type = type;
    }
}
