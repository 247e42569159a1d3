/*
 * Empty generic interface that declares no methods for implementers to provide.
 */
package antistatic.spinnerwheel.adapters;

public interface AccessibleItemAdapter<T> {

}
