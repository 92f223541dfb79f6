// Stand-in for android.databinding.DataBindingComponent, the interface the data-binding compiler
// generates for an app (one getter per instance binding adapter), written from its callers: the
// generated bindings and DataBinderMapperImpl only pass it along, and the app has no instance
// binding adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
