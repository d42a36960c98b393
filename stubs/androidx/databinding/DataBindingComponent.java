// Stand-in for androidx.databinding's runtime (not served by any registry here), written from this app's callers.
package androidx.databinding;

/**
 * Holds binding adapters for a binding. This app declares none, so the interface has no members;
 * the mappers pass it through to the binding constructors.
 */
public interface DataBindingComponent {
}
