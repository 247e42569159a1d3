/* Stand-in for ChipCloud's ChipListener (eu.fiskur.chipcloud is not served): told when the user selects or deselects a chip. */
package eu.fiskur.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
