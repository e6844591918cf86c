// Stand-in for androidx.databinding's DataBindingComponent (databinding runtime not served):
// the project only passes it along (no binding adapters of its own), so it declares no members.
package androidx.databinding;

public interface DataBindingComponent {
}
