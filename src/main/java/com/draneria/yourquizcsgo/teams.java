/*
 * Runs the level pack stored under "id_teams"; leaving returns to mainscreen.
 */
package com.draneria.yourquizcsgo;

public class teams extends levelpack {

    public teams() {
        super("id_teams", R.array.teams, mainscreen.class);
    }
}
