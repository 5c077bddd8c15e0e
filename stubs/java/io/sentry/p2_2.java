package io.sentry;

/** Stand-in for Sentry's SentryEnvelope, for AndroidCompatUtils, whose envelope reader gives none. */
public final class p2_2 {
}
