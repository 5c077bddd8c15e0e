/*
 * A splash-style screen that plays its Lottie animation once. When the animation ends, it hides
 * the initializing text, opens HomeActivity and finishes itself, so Back does not return here.
 */
package app.sob.android.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.sob.android.R
import com.airbnb.lottie.LottieAnimationView

class EmptyActivity : AppCompatActivity() {
    lateinit var animView : LottieAnimationView
    lateinit var txtInit:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        animView = findViewById(R.id.animation_view)
        txtInit = findViewById(R.id.txt_initializing)
        // A repeat count of 0 means one play, so onAnimationEnd fires after the first run.
        animView.setRepeatCount(0);

        animView.addAnimatorListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            // This is the only callback that does work; the other three are empty.
            override fun onAnimationEnd(animation: Animator) {
                txtInit.visibility = View.INVISIBLE
                startActivity(
                    Intent(
                        this@EmptyActivity,
                        HomeActivity::class.java
                    )
                )
                finish()

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        animView.playAnimation();


    }
}
