package android.databinding;

/**
 * The component that DataBindingUtil hands to bindings; every binding adapter of this app is
 * static, so it holds no adapter instances.
 */
public interface DataBindingComponent {
}
