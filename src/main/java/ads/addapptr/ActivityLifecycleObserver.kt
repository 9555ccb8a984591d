/*
 * Passes pause and resume events of activities that implement AdHostActivity on to AATKit, but
 * only while aatkitEnabled is true. It also keeps a weak reference to the last such activity that
 * resumed. Every other lifecycle callback is left empty.
 */
package ads.addapptr

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.contract.AdHostActivity
import com.taltator.addapptr.AATKit
import java.lang.ref.WeakReference

internal class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {

    var resumedActivity: WeakReference<Activity>? = null
    /**
     * This flag gates only the AATKit calls; resumedActivity is updated whether or not it is set.
     */
    var aatkitEnabled = false

    override fun onActivityPaused(activity: Activity) {
        if (aatkitEnabled && activity is AdHostActivity) {
            AATKit.onActivityPause(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The old reference is cleared on every resume, even for a non-host activity, which then
        // leaves resumedActivity yielding null.
        resumedActivity?.clear()
        if (activity is AdHostActivity) {
            if (aatkitEnabled) {
                AATKit.onActivityResume(activity)
            }
            resumedActivity = WeakReference(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
