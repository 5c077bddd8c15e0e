package x6;

import java.io.IOException;

import y6.c_2;

/** Stand-in for Lottie's ValueParser, for CrashlyticsHelper: reads one value from the reader. */
public interface a0_2 {
    Object c(c_2 reader, float scale) throws IOException;
}
