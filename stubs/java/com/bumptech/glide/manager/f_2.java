package com.bumptech.glide.manager;

import types.TypeConstructorRef;
import types.TypeModel;

/** Stand-in for kotlin-reflect's isError(type) (moved here by R8), for AndroidCompatUtils: a type on an unresolved constructor. */
public final class f_2 {
    private f_2() {}

    public static boolean f(TypeModel type) {
        return type.getConstructor().kind == TypeConstructorRef.Kind.ERROR;
    }
}
