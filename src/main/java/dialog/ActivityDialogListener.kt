package dialog

import android.app.Activity
import android.content.DialogInterface

/**
 * The OK of a "try again later" dialog: the app can't go on, so the activity closes.
 */
class ActivityDialogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
