package app.gradient

import android.content.Context
import android.widget.ImageView
import app.sob.android.R
import com.bumptech.glide.Glide
import f8.e0_2

object ShimmerImageLoader {

    fun loadImage(context: Context, url: String, image: ImageView, radius: Int) {
        try {
            // --- Define shimmer configuration ---
            val shimmerBuilder = com.facebook.shimmer.a_2.a_3()
                .e(1800L)
                .d(0.7f)
                .f(0.6f)
            // configure the shimmer held by the builder before building it
            shimmerBuilder.a.c = 0
            shimmerBuilder.a.o = true
            val shimmer = shimmerBuilder.build()

            // --- Shimmer Drawable ---
            val shimmerDrawable = t8.a_2()
            shimmerDrawable.b(shimmer)

            // --- Load Image with Glide ---
            if (radius > 0) {
                Glide.with(context)
                    .n(url)
                    .v(e0_2(radius), true)
                    .m(shimmerDrawable)
                    .h(R.drawable.img_placeholder)
                    .f(R.drawable.img_placeholder)
                    .C(image)
            } else {
                Glide.with(context)
                    .n(url)
                    .m(shimmerDrawable)
                    .h(R.drawable.img_placeholder)
                    .f(R.drawable.img_placeholder)
                    .C(image)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    enum class AlignmentMode {
        START,

        CENTER
    }
}
