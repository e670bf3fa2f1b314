/*
 * Runs the level pack stored under "id_maps"; leaving returns to mainscreen.
 */
package com.draneria.yourquizcsgo;

public class maps extends levelpack {

    public maps() {
        super("id_maps", R.array.maps, mainscreen.class);
    }
}
