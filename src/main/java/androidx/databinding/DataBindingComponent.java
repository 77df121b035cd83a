package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app. It declares one
 * getter per class that holds instance (non-static) binding adapters. All of this app's binding
 * adapters (london.secondscreen.binding.*) are static, so the interface is empty. The runtime
 * library (ViewDataBinding, DataBindingUtil) only refers to the type and ships without it.
 */
public interface DataBindingComponent {
}
