/*
 * Runs the level pack stored under "id_players"; leaving returns to mainscreen.
 */
package com.draneria.yourquizcsgo;

public class players extends levelpack {

    public players() {
        super("id_players", R.array.players, mainscreen.class);
    }
}
