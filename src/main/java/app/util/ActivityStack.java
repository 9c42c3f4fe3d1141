/*
 * Keeps an app-wide list of live activities in push order, with the newest at the end treated as
 * the top. Callers push each activity as it starts and drop it through finishActivity or
 * removeActivity, so that getTopActivity, getPreviousActivity and getIndexFromTop match the
 * screens on display. getInstance lazily creates one shared instance. reset empties that instance
 * and discards it, so the next getInstance builds a fresh one. exitApp finishes every tracked
 * activity, empties the list and kills the process.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityStack {
    /**
     * Shared instance, created on the first getInstance call and set back to null by reset.
     */
    public static ActivityStack sActivityStack;
    public Stack<Activity> mActivityStack;

    public ActivityStack() {
        mActivityStack = new Stack<>();
    }

    /**
     * Creates the instance on first use; later calls return the same object until reset drops it.
     */
    public static ActivityStack getInstance() {
        if (null == sActivityStack) {
            sActivityStack = new ActivityStack();
        }
        return sActivityStack;
    }

    /**
     * 向栈末端压入一个 Activity 对象
     * @param activity activity 对象
     */
    public void push(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * 退出应用程序
     */
    public void exitSafely(Context context) {
        // Any exception thrown while finishing activities or killing the process is printed and
        // swallowed, so the caller keeps running.
        try {
            exitApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取栈顶的 Activity，但不移除它
     * @return 顶部的 Activity, 栈为空时返回 null
     */
    @Nullable
    public Activity getTopActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    public void reset() {
        if (mActivityStack != null) {
            mActivityStack.clear();
        }
        // Dropping the shared reference makes getInstance build a new, empty stack; code still
        // holding the old reference keeps an emptied object.
        sActivityStack = null;
    }

    /**
     * 从栈中获取 指定类 的 Activity，但不移除它
     * @param clazz 指定类
     * @return 从栈中获取的 Activity， null 未从栈中找到
     */
    @Nullable
    public Activity getActivity(Class<?> clazz) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(clazz)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes the top activity from stack
     */
    public void finishTopActivity() {
        // lastElement throws NoSuchElementException on an empty stack, so at least one activity
        // must be tracked before this is called.
        Activity lastActivity = mActivityStack.lastElement();
        finishActivity(lastActivity);
    }

    /**
     * 结束给定的Activity
     * @param activity 被结束的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed from tracking before finish, so top and previous queries
            // stop seeing it even while it is still finishing.
            mActivityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes all activities of a class type.
     * @param clazz Activity class
     */
    public void finishActivities(Class<?> clazz) {
        // Iterates over a copy because finishActivity removes entries from the live stack, which
        // would break a direct iteration. Only exact class matches are finished; subclasses of
        // clazz are skipped.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity.getClass().equals(clazz)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes all activities and kills the process.
     */
    public synchronized void exitApp() {
        // 结束所有Activity
        for (Activity activity : mActivityStack) {
            activity.finish();
        }
        // The list is cleared only after the loop, since removing entries inside the for-each over
        // the stack would break its iterator.
        mActivityStack.clear();
        try {
            // Killing the process ends the app at once, so code after the exitApp call in the
            // caller may not run.
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 进行遍历，然后获取到每个 Activity 的意图，最后返回去
     *
     * @return 所有意图
     */
    public List<Intent> getIntents() {
        List<Intent> intents = new ArrayList<>();
        Activity activity;
        // The update clause adds each intent after next() has read its activity, so the list keeps
        // bottom-to-top order; an empty stack yields an empty list.
        for (Iterator<Activity> iterator = mActivityStack.iterator(); iterator.hasNext(); intents.add(activity.getIntent())) {
            activity = iterator.next();
        }
        return intents;
    }

    /**
     * 从栈顶向下遍历，获取最上面一个没有 finishing 的 Activity
     *
     * @return 没有 finishing 的 Activity；全部都在 finishing 时返回栈底的 Activity，栈为空时返回 null
     */
    public Activity getTopUnfinishedActivity() {
        final int pos = mActivityStack.size() - 1;
        Activity act = null;
        // Walks from the top down. If every entry is finishing, act keeps the last one read, which
        // is the bottom entry. Example: stack [A, B, C] with only C finishing returns B; with all
        // three finishing it returns A.
        for (int i = pos; i >= 0; i--) {
            act = mActivityStack.get(i);
            if (!act.isFinishing()) {
                break;
            }
        }
        return act;
    }

    /**
     * 将栈中每个 Activity 的意图与传入的意图拼接起来
     *
     * @param appendIntents 追加在末尾的意图
     * @return 拼接后的意图数组
     */
    public Intent[] concatIntents(Intent... appendIntents) {
        Intent[] intents = appendIntents;
        List<Intent> androidIntents = getIntents();
        if (androidIntents != null) {
            // Stack intents come first and the appended ones follow: stack [A, B] plus X gives A's
            // intent, B's intent, then X.
            Collections.addAll(androidIntents, appendIntents);
            intents = androidIntents.toArray(new Intent[androidIntents.size()]);
        }
        return intents;
    }

    /**
     * @param activity 栈中的某个 activity
     * @return activity 距栈顶的位置（栈顶为 0）
     */
    public int getIndexFromTop(Activity activity) {
        // Example: with size 3, the activity at index 0 gives 3 - 0 - 1 = 2, and the top at index
        // 2 gives 0. An untracked activity has indexOf -1, so the result equals the size.
        return mActivityStack.size() - mActivityStack.indexOf(activity) - 1;
    }

    public boolean isStackEmpty() {
        return mActivityStack.isEmpty();
    }

    public boolean containsActivity(Activity activity) {
        return mActivityStack.contains(activity);
    }

    @Nullable
    public Activity getPreviousActivity() {
        if (mActivityStack.isEmpty()) {
            return null;
        }
        // Returns the entry just below the top; a single entry yields null.
        return mActivityStack.size() >= 2 ? mActivityStack.get(mActivityStack.size() - 2) : null;
    }

    public String getPreviousActivityName() {
        if (mActivityStack.isEmpty()) {
            return "unknown";
        }
        // Same lookup as getPreviousActivity, but returns the simple class name and falls back to
        // "unknown" when fewer than two entries exist.
        return mActivityStack.size() >= 2 ? mActivityStack.get(mActivityStack.size() - 2).getClass().getSimpleName() : "unknown";
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Unlike finishActivity, this only stops tracking; the activity itself is not
            // finished.
            mActivityStack.remove(activity);
        }
    }
}
