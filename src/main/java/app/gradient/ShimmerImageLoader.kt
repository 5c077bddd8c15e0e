/*
 * Loads an image URL into an `ImageView` with Glide, showing an animated shimmer placeholder while
 * the request runs. A static drawable is shown if the request fails. When the radius is positive,
 * corners are rounded by that radius in pixels.
 */
package app.gradient

import android.content.Context
import android.widget.ImageView
import app.sob.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

object ShimmerImageLoader {

    fun loadImage(context: Context, url: String, image: ImageView, radius: Int) {
        try {
            // --- Define shimmer configuration ---
            val shimmerBuilder = Shimmer.AlphaHighlightBuilder()
                .setDuration(1800L)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(0.6f)
            // configure the shimmer held by the builder before building it
            shimmerBuilder.setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            // Auto-start makes the placeholder animate as soon as Glide shows it, with no explicit
            // start call.
            shimmerBuilder.setAutoStart(true)
            val shimmer = shimmerBuilder.build()

            // --- Shimmer Drawable ---
            val shimmerDrawable = ShimmerDrawable()
            // A fresh drawable is made per call, so each image view gets its own shimmer
            // placeholder.
            shimmerDrawable.setShimmer(shimmer)

            // --- Load Image with Glide ---
            if (radius > 0) {
                // `RoundedCorners` is applied only for a positive radius; zero or negative gives
                // square corners.
                Glide.with(context)
                    .load(url)
                    .transform(RoundedCorners(radius))
                    .placeholder(shimmerDrawable)
                    .error(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .into(image)
            } else {
                Glide.with(context)
                    .load(url)
                    .placeholder(shimmerDrawable)
                    .error(R.drawable.img_placeholder)
                    .fallback(R.drawable.img_placeholder)
                    .into(image)
            }
        } catch (e: Exception) {
            // A failure while building the request is only printed, leaving the view's current
            // image unchanged.
            e.printStackTrace()
        }
    }

    enum class AlignmentMode {
        START,

        CENTER
    }
}
