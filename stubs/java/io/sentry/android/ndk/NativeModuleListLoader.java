package io.sentry.android.ndk;

/** Stand-in for sentry-android-ndk's NativeModuleListLoader (not in the build), for AndroidCompatUtils, which calls none of its members. */
public class NativeModuleListLoader {
}
