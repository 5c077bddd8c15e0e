package io.sentry;

import java.io.BufferedInputStream;

/** Stand-in for Sentry's IEnvelopeReader, for AndroidCompatUtils: reads an envelope from a stream. */
public interface h0_2 {
    p2_2 b(BufferedInputStream stream);
}
