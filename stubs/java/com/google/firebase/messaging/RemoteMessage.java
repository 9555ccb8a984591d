// Stand-in for a Firebase message (see FirebaseMessaging.java).
package com.google.firebase.messaging;

public class RemoteMessage {}
