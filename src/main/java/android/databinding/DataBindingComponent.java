package android.databinding;

/**
 * The component the data binding compiler generates for an app. No binding adapter of this app
 * needs an instance, so it has no methods.
 */
public interface DataBindingComponent {
}
