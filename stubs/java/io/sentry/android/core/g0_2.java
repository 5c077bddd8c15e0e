package io.sentry.android.core;

/** Stand-in for Sentry's IDebugImagesLoader, for AndroidCompatUtils, which calls none of its members. */
public interface g0_2 {
}
