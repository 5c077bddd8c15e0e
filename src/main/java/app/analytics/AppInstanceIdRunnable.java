/*
 * Fetches the app instance id from the bound service for a caller and hands the outcome to that
 * caller's callback through the event handler. If analytics storage consent is denied, it clears
 * both stored copies of the id instead of asking the service. If no service is bound, it logs an
 * error. A successful non-null answer is saved in both the preference holder and the consent
 * state, and the service is marked as used.
 */
package app.analytics;

import android.os.RemoteException;

public final class AppInstanceIdRunnable implements Runnable {
    public final ServiceClient owner;
    public final AppInfo appInfo;
    public final com.google.android.gms.internal.measurement.a1_2 callback;

    public AppInstanceIdRunnable(ServiceClient serviceClient, AppInfo appInfo, com.google.android.gms.internal.measurement.a1_2 callback) {
        this.owner = serviceClient;
        this.appInfo = appInfo;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Declared outside the try so the finally block can deliver it. It stays null when consent
        // is denied, when no service is bound, on a RemoteException, or when the service answers
        // null.
        String appInstanceId = null;

        try {
            ConsentState consentState = this.owner.app.consentState;
            MeasurementApp.ensureCreated(consentState);
            boolean analyticsConsentGranted = consentState.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE);
            MeasurementApp app = this.owner.app;

            Logger logger;
            try {
                if (!analyticsConsentGranted) {
                    logger = app.logger;
                    MeasurementApp.ensureCreated(logger);
                    logger.debug.log("Analytics storage consent denied; will not get app instance id");
                    PreferenceHolder preferenceHolder = app.preferenceHolder;
                    MeasurementApp.ensureCreated(preferenceHolder);
                    // Clearing both stores means no earlier id survives once consent is denied.
                    preferenceHolder.appInstanceId.set(null);
                    consentState = app.consentState;
                    MeasurementApp.ensureCreated(consentState);
                    consentState.instanceIdPreference.set(null);
                    return;
                }

                InstanceIdService instanceIdService = this.owner.service;
                if (instanceIdService == null) {
                    logger = app.logger;
                    MeasurementApp.ensureCreated(logger);
                    logger.error.log("Failed to get app instance id");
                    return;
                }

                // A null appInfo throws here. That exception is not caught by the RemoteException
                // handler, but the finally block still runs and delivers null.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(this.appInfo);
                appInstanceId = instanceIdService.getAppInstanceId(this.appInfo);
                if (appInstanceId != null) {
                    PreferenceHolder preferenceHolder = app.preferenceHolder;
                    MeasurementApp.ensureCreated(preferenceHolder);
                    preferenceHolder.appInstanceId.set(appInstanceId);
                    consentState = app.consentState;
                    MeasurementApp.ensureCreated(consentState);
                    consentState.instanceIdPreference.set(appInstanceId);
                }

                // Reached after any completed service call, including one that returned null.
                this.owner.onServiceUsed();

            } catch (RemoteException e) {
                logger = app.logger;
                MeasurementApp.ensureCreated(logger);
                logger.error.logValue(e, "Failed to get app instance id");
            }

        } finally {
            // the callback always gets a result, null when none was obtained
            EventHandler eventHandler = this.owner.app.eventHandler;
            MeasurementApp.ensureCreated(eventHandler);
            eventHandler.deliverResult(appInstanceId, this.callback);
        }
    }
}
