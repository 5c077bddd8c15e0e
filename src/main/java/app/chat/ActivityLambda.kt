package app.chat

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityLambda(val fragment: Fragment) : Lambda<Any>(0), Function0<Any> {
	override fun invoke(): Any = fragment.requireActivity().defaultViewModelCreationExtras
}
