/*
 * Supplies the host activity's default view model creation extras on demand, and throws if the
 * fragment is not attached.
 */
package app.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityLambda(val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
