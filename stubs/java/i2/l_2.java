package i2;

/** Stand-in for Compose's table of text unit types. */
public final class l_2 {
    public static final m_2[] b = {new m_2(0L), new m_2(1L << 32), new m_2(2L << 32)};

    private l_2() {}
}
