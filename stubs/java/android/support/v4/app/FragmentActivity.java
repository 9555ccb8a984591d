/*
 * Stand-in for the old support library's FragmentActivity, which Ion 2.2.1 names in its unused
 * Ion.with(android.support.v4.app.Fragment) overload. A Gradle build's Jetifier rewrites that name
 * to AndroidX's FragmentActivity, and ART checks it only if the overload runs; the JVM's verifier
 * loads it with the Ion class, so without it Ion.with(Context) fails with NoClassDefFoundError.
 */
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
