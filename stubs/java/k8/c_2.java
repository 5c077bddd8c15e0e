package k8;

import w7.h_2;
import y7.w_2;

/** Stand-in for Glide's ResourceTranscoder, for CrashlyticsHelper: turns one resource into another. */
public interface c_2 {
    w_2 e(w_2 resource, h_2 options);
}
