// Stand-in for OneSignal's in-app message prompt (OneSignal's SDK is not in the build): only the
// type that app.inapp.InAppMessageState holds.
package com.onesignal.inAppMessages.internal.prompt.impl

abstract class InAppMessagePrompt
