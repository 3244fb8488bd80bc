// Stand-in for the androidx.databinding runtime (not served): the component interface that
// generated bindings take; the app's layouts use no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
