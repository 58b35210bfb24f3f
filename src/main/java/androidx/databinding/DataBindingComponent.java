package androidx.databinding;

/**
 * The component that the data binding compiler generates into each app; this app's bindings use
 * no binding adapters that need one, so it is empty.
 */
public interface DataBindingComponent {
}
