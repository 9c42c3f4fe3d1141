// Stand-in for databinding-runtime's DataBindingComponent (runtime not served by any registry): only the type.
package androidx.databinding;

public interface DataBindingComponent {
}
