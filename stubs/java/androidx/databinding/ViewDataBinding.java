// Stand-in for databinding-runtime's ViewDataBinding (runtime not served by any registry): only the type the mappers return.
package androidx.databinding;

public abstract class ViewDataBinding {
}
