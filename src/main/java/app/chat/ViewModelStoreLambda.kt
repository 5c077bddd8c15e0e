/*
 * Returns the host activity's view model store, so models kept there share the activity's lifetime
 * rather than the fragment's.
 */
package app.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
	override fun invoke() = fragment.requireActivity().viewModelStore
}
