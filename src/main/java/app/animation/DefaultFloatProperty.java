/*
 * Base for FloatProperty subclasses that have a null name and a get that always returns 0, so only
 * setValue needs an implementation.
 */
package app.animation;

import android.annotation.SuppressLint;
import android.util.FloatProperty;

import org.jetbrains.annotations.NotNull;

@SuppressLint("NewApi, Override")
public abstract class DefaultFloatProperty<T> extends FloatProperty<T> {
    public DefaultFloatProperty() {
        super((String) null);
    }

    @Override
    @NotNull
    public Float get(@NotNull T object) {
        return 0.0F;
    }
}
