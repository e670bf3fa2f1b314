/*
 * Runs the level pack stored under "id_skins"; leaving returns to mainscreen.
 */
package com.draneria.yourquizcsgo;

public class skins extends levelpack {

    public skins() {
        super("id_skins", R.array.skins, mainscreen.class);
    }
}
