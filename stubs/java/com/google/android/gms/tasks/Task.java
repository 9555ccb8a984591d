// Stand-in for Google Play services' task (com.google.android.gms.tasks): the stand-ins that
// return one have done their work already.
package com.google.android.gms.tasks;

public class Task<TResult> {}
