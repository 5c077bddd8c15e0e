package painter;

import androidx.compose.runtime.ProvidableCompositionLocal;
import coil.ImageLoader;
import coil.compose.LocalImageLoaderKt;

/** Coil's LocalImageLoader under the name ColorUtils uses (read from Java, where it is a plain CompositionLocal). */
public final class ImageLoaderLocals {
    public static final ProvidableCompositionLocal<ImageLoader> localImageLoader = LocalImageLoaderKt.getLocalImageLoader();

    private ImageLoaderLocals() {}
}
