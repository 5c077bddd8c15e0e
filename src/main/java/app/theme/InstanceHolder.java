package app.theme;

/**
 * The shared UTF-8 codec instance that FlatBuffers tables (app.buffer.BufferTable) create on first use.
 */
public final class InstanceHolder {
    public static InstanceHolder instance;

    public final int kind;

    public InstanceHolder(int kind) {
        this.kind = kind;
    }
}
