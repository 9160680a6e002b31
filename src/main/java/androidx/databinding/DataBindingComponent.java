package androidx.databinding;

/**
 * The binding component interface the build tool generates; this app binds no adapters, so it is
 * empty.
 */
public interface DataBindingComponent {
}
