/*
 * Runs one of two jobs chosen by taskType: 0 prints the bridge's browser page through the system
 * print service, and any other value closes the target as a Sentry AppLifecycleIntegration. The
 * target must have the type its job casts to, or ClassCastException leaves run. Print errors are
 * caught and their stack traces printed, while the close step catches only IOException.
 */
package app.webview.listeners;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.WebView;

import io.sentry.android.core.AppLifecycleIntegration;

public final class PrintOrLifecycleTask implements Runnable {
    public final int taskType;
    public final Object target;

    public PrintOrLifecycleTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object target = this.target;
        switch (taskType) {
            case 0:
                BrowserBridge bridge = (BrowserBridge) target;
                WebView webView = bridge.browser;
                try {
                    PrintManager printManager = null;
                    // A null context or a service that is not a PrintManager leaves printManager
                    // null, and printing is then skipped without any message.
                    Object systemService = bridge.context != null ? bridge.context.getSystemService("print") : null;
                    if (systemService instanceof PrintManager) {
                        printManager = (PrintManager) systemService;
                    }
                    if (printManager != null) {
                        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("Custom Document");
                        // Queues the job with default print attributes, using the same name for
                        // the job and the adapter's document.
                        PrintJob printJob = printManager.print("Custom Document", printAdapter, new PrintAttributes.Builder().build());
                        // These states are checked right after queuing, so a line is logged only
                        // if the job has already finished by then.
                        if (printJob.isCompleted()) {
                            Log.i("Base Library", "Printing Completed");
                        }
                        if (printJob.isFailed()) {
                            Log.i("Base Library", "Printing Failed");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Every taskType other than 0 lands here.
            default:
                try {
                    ((AppLifecycleIntegration) target).close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
