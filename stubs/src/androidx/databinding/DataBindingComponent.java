// Stand-in for the unserved androidx data-binding runtime (androidx.databinding:databinding-runtime):
// the component handed to bindings. This app declares no binding adapters that need an instance.
package androidx.databinding;

public interface DataBindingComponent {
}
