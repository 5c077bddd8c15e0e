package y6;

import java.io.IOException;

/** Stand-in for Lottie's JSON reading error, for CrashlyticsHelper's colour parser; c_2 throws it on bad input. */
public class b_2 extends IOException {
    public b_2(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
