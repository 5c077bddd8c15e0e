/*
 * Handles the WebView's file-upload request for an AMSChatWebView. onShowFileChooser checks the
 * camera permission, and if it is missing requests the camera and storage permissions and
 * declines. Otherwise it stores the page's callback on the web view and prepares a camera output
 * URI under the public Pictures folder. It then builds a chooser that combines a document picker
 * with a camera capture Intent and hands it to the web view's chatListener. The console and
 * progress overrides only call the base class.
 */
package app.chat2

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.appmysite.chatlibrary.AMSChatWebView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

class ChatWebChromeClient(private val webView: AMSChatWebView) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {

        val context = webView.chatContext
        var hasPermission = true
        val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The context must be an Activity, or this cast throws ClassCastException.
        val writePermission =
            ContextCompat.checkSelfPermission(context as Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)

        // A granted camera permission is enough to open the chooser
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
        } else if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED &&
            cameraPermission == PackageManager.PERMISSION_GRANTED
        ) {

        } else {
            // Only the camera result decides the outcome: if it is granted the chooser proceeds,
            // and otherwise all three permissions are requested.
            context.requestPermissions(PERMISSIONS, webView.permissionRequestCode)
            hasPermission = false
        }

        if (!hasPermission) {
            // Returning false tells WebView that this client will not invoke filePathCallback for
            // this request.
            return false
        }

        // Any earlier pending callback is answered with null first, so the page's previous request
        // ends before the new one replaces it.
        webView.filePathCallback?.onReceiveValue(null)
        webView.filePathCallback = filePathCallback

        try {
            // The folder under public Pictures is created when missing, and the result of mkdirs
            // is not checked.
            val folder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "AMS"
            )
            if (!folder.exists()) {
                folder.mkdirs()
            }

            // The name IMG_<current millis>.jpg keeps each capture file distinct.
            val f = File(
                folder.toString() + File.separator + "IMG_" + System.currentTimeMillis()
                    .toString() + ".jpg"
            )
            // The authority is the package name plus .fileprovider, which must match a
            // FileProvider declared for the app, or getUriForFile throws. The URI is kept on the
            // web view so the photo written by the camera can be found later.
            webView.cameraImageUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", f)

            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, webView.cameraImageUri)

            val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"

            val chooserIntent = Intent.createChooser(i, "File Chooser")

            // EXTRA_INITIAL_INTENTS offers the camera capture as an extra choice beside the
            // document picker.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
            if (webView.chatListener != null) {
                webView.chatListener!!.openIntent(chooserIntent)
            } else {
                // This IllegalStateException is not caught by the ActivityNotFoundException
                // handler below.
                throw IllegalStateException("ChatListener is not added.")
            }

        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }

        // true tells WebView that this client answers the stored filePathCallback.
        return true
    }
}
