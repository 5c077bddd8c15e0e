package com.google.firebase.messaging;

/* Stand-in for the type of FirebaseMessaging's token store under its shrunk name, for tasks/ChannelTask
   and tasks/TaskRunner, which read the static field only to load the class. */
public final class a_2 {
}
