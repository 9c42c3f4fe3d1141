/*
 * Passes a list position and a request code into a started activity, sends an edited Parcelable
 * back with that position, and copies its SyncField-annotated fields onto the caller's item. The
 * target has to be started through startActivityWithPosition or startFragmentWithPosition, because
 * finishWithResult returns false when the request code extra is missing. Results are stored under
 * the item's simple class name, so sender and receiver must use the same class.
 * syncAnnotatedFields reports the position through PositionedItems only when at least one field
 * value changed.
 */
package app.analytics3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.annotation.SyncField

/**
 * 辅助从activity/fragment 中取得返回结果，并同步Parcelable对象的注解字段
 */
object ParcelableResultHelper {
    /**
     * Marks a missing extra, both for the position and for the request code.
     */
    const val NO_POSITION = -1111
    const val REQUEST_CODE_TAG_KEY = "REQUEST_CODE_TAG"
    const val DATA_POSITION_TAG_KEY = "DATA_POSITION_TAG"

    /**
     * 同步注解字段
     * @param intent 返回的[Intent]
     * @param callback 处理位置
     */
    fun <T : Parcelable> syncAnnotatedFields(
        intent: Intent?,
        callback: PositionedItems<T>
    ) {
        intent ?: return

        // 必须要是同类型的Parcelable
        val position = intent.getIntExtra(DATA_POSITION_TAG_KEY, NO_POSITION)
        // PositionedItems decides what a missing or unknown position yields; a null item ends the
        // sync.
        val targetItem = callback.getItem(position)
        targetItem ?: return

        val keyName = targetItem.javaClass.simpleName
        val newItem: T? = intent.getParcelableExtra(keyName)

        var changed = false
        // declaredFields holds only fields declared on the target's own class, so annotated fields
        // inherited from a superclass are not synced.
        val declaredFields = targetItem.javaClass.declaredFields
        for (field in declaredFields) {
            if (field.getAnnotation(SyncField::class.java) != null && newItem != null) {
                // Throws NoSuchFieldException if the returned object's class does not declare a
                // field of that name.
                val newItemField = newItem.javaClass.getDeclaredField(field.name)
                newItemField.isAccessible = true
                field.isAccessible = true

                val newItemValue = newItemField[newItem]
                // The values are compared with equals, so a field going from 3 to 5 sets changed,
                // while equal values are left alone.
                if (field[targetItem] != newItemValue) {
                    changed = true
                    field[targetItem] = newItemValue
                }
            }
        }
        if (changed) {
            callback.setPosition(position)
        }
    }

    /**
     * 结束当前activity，并把[item]的所有标注字段同步到调用起始的位置
     * @param context 当前activity的上下文
     * @param item 包含标注字段的Parcelable子类，不能为null
     * @param resultCode 结果码
     * @return 是否成功结束当前activity，包含写入数据
     */
    fun <T : Parcelable> finishWithResult(
        context: Context,
        item: T?,
        resultCode: Int = Activity.RESULT_OK
    ): Boolean {
        if (context is Activity) {
            val activity: Activity = context
            val requestCode = activity.intent.getIntExtra(REQUEST_CODE_TAG_KEY, NO_POSITION)
            val position = activity.intent.getIntExtra(DATA_POSITION_TAG_KEY, NO_POSITION)

            // A null item or a missing request code leaves the activity open and returns false,
            // even when the context is an Activity.
            if (item != null && requestCode != NO_POSITION) {
                val data = Intent()
                data.putExtra(DATA_POSITION_TAG_KEY, position)
                // Keyed by the simple class name, the same key that syncAnnotatedFields looks up.
                data.putExtra(item.javaClass.simpleName, item)
                activity.setResult(resultCode, data)
                activity.finish()
                return true
            }
        }
        return false
    }

    fun startActivityWithPosition(context: Context, intent: Intent, requestCode: Int, position: Int) {
        // A context that is not an Activity starts nothing and raises no error.
        if (context is Activity) {
            intent.putExtra(DATA_POSITION_TAG_KEY, position)
            intent.putExtra(REQUEST_CODE_TAG_KEY, requestCode)
            context.startActivityForResult(intent, requestCode)
        }
    }

    fun startFragmentWithPosition(fragment: Fragment, intent: Intent, requestCode: Int, position: Int) {
        // Puts in the same extras as the activity variant, so finishWithResult works the same
        // whichever starter was used.
        intent.putExtra(DATA_POSITION_TAG_KEY, position)
        intent.putExtra(REQUEST_CODE_TAG_KEY, requestCode)
        fragment.startActivityForResult(intent, requestCode)
    }
}
