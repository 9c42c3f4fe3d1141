/*
 * Integer property base: subclasses write values through setIntValue, set unboxes its value and
 * forwards it there, and get returns 0 unless overridden.
 */
package app.animation;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.IntProperty;
import android.util.Property;

import org.jetbrains.annotations.NotNull;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class IntPropertyCompat<T> extends Property<T, Integer> {
    public IntPropertyCompat() {
        super(Integer.class, (String) null);
    }

    public abstract void setIntValue(@NotNull T object, int value);

    @SuppressLint({"NewApi"})
    @NotNull
    public Property<T, Integer> toIntProperty() {
        // Above JELLY_BEAN_MR2 it returns an IntProperty adapter that forwards to this object's
        // setIntValue and get, so setting avoids boxing; on older versions it returns this object
        // itself.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 ? (Property) (new IntProperty<T>((String) null) {
            @Override
            public void setValue(@NotNull T object, int value) {
                IntPropertyCompat.this.setIntValue(object, value);
            }

            @Override
            @NotNull
            public Integer get(@NotNull T object) {
                return IntPropertyCompat.this.get(object);
            }
        }) : this);
    }

    @Override
    public final void set(@NotNull T object, @NotNull Integer value) {
        this.setIntValue(object, value.intValue());
    }

    @Override
    @NotNull
    public Integer get(T object) {
        return 0;
    }
}
