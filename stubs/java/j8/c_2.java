package j8;

import java.nio.ByteBuffer;

/** Stand-in for Glide's GifDrawable, for CrashlyticsHelper: w is its state, w.a the frame loader, w.a.a the GIF decoder, whose e() gives the GIF's bytes. */
public class c_2 {
    public final State w;

    public c_2(ByteBuffer data) {
        w = new State(new FrameLoader(new Decoder(data)));
    }

    public static final class State {
        public final FrameLoader a;

        State(FrameLoader a) {
            this.a = a;
        }
    }

    public static final class FrameLoader {
        public final Decoder a;

        FrameLoader(Decoder a) {
            this.a = a;
        }
    }

    public static final class Decoder {
        private final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer e() {
            return data;
        }
    }
}
