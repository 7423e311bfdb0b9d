package androidx.databinding;

/**
 * The app's data-binding component, written as the binding compiler emits it: the app's binding
 * adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
