/*
 * Plain holder for the name that one cell of StarListActivity's grid shows and passes on.
 */
package app.rasi.callbacks;

// One nakshatra of the star grid.
public class StarItem {
    public String name;

    public StarItem(String name) {
        this.name = name;
    }
}
