package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the measurement SDK's bundle receiver callback. */
public interface a1_2 {
    void a(Bundle bundle);
}
