package app.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object NextButtonHolder {
    /**
     * Created once so every use shares the same composable lambda around NextButtonContent.
     */
    @JvmField
    val nextButtonContent: ComposableLambda
            = composableLambdaInstance(38142554, false, NextButtonContent)
}
