/*
 * Combines two optional animators: if both are present it returns an AnimatorSet playing them
 * together, if one is present it returns that one unchanged, and if neither is present it returns
 * null.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.Nullable;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AnimatorUtils {

    @Nullable
    public static Animator mergeAnimators(@Nullable Animator animator1, @Nullable Animator animator2) {
        Animator result;
        if (animator1 != null) {
            if (animator2 != null) {
                // A new set is created on each call when both inputs are present.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(new Animator[]{animator1, animator2});
                result = (Animator)animatorSet;
            } else {
                result = animator1;
            }
        } else {
            result = animator2;
        }

        return result;
    }

}
