/*
 * Lets an activity or fragment start activities for a result without handling onActivityResult
 * itself. It finds or adds a headless ActivityResultFragment under a fixed tag, then forwards
 * every start call to it, returning an Observable or taking a callback. The host is fixed at
 * construction, so one manager serves one activity.
 */
package activityresult

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.Observable

class ActivityResultManager(activity: AppCompatActivity) {

    /**
     * The fragment must be attached to an AppCompatActivity, or the cast throws.
     */
    constructor(fragment: Fragment):this(fragment.activity as AppCompatActivity)
    val tag = "AvoidOnResultManager";

    private lateinit var fragmentHost: ActivityResultFragment;
    init {
       fragmentHost = getOrAddFragment(activity)
    }

    fun findFragment(activity: AppCompatActivity): ActivityResultFragment? {
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
        return if (fragment is ActivityResultFragment) {
            fragment
        } else {
            null
        }
    }

    fun getOrAddFragment(activity: AppCompatActivity): ActivityResultFragment {
        // Reuses a fragment added by an earlier manager, so each activity keeps a single host.
        var fragment = findFragment(activity)
        if (fragment == null) {
            fragment = ActivityResultFragment()
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.beginTransaction().add(fragment, tag).commit()
            // Runs the add at once, so the fragment is attached and its activity is set before any
            // start call builds an Intent from it.
            fragmentManager.executePendingTransactions()
        }
        return fragment
    }

    fun startForResult(intent: Intent): Observable<ActivityResultInfo> {
        return fragmentHost.startForResult(intent)
    }
    fun startForResultClass(clazz: java.lang.Class<*>): Observable<ActivityResultInfo> {
        val intent = Intent(fragmentHost.activity, clazz)
        return  fragmentHost.startForResult(intent)
    }

    fun startWithCallback(intent: Intent, callback: ActivityResultCallback){
        fragmentHost.startForResultWithCallback(intent,callback)
    }

    fun startClassWithCallback(clazz: java.lang.Class<*>,callback: ActivityResultCallback){
        val intent = Intent(fragmentHost.activity, clazz)
        fragmentHost.startForResultWithCallback(intent,callback)
    }

    companion object {
        fun create(activity:AppCompatActivity): ActivityResultManager {
            return ActivityResultManager(activity)
        }
        fun create(fragment: Fragment): ActivityResultManager {
            return ActivityResultManager(fragment)
        }


    }

}
