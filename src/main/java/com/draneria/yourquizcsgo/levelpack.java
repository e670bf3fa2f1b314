package com.draneria.yourquizcsgo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One level pack: shows the level stored under the pack's key in "save1" and checks the typed
 * answer against the pack's string-array, where item N-1 answers level N. A right answer moves
 * the pack's id, the score (+5) and the bar on; after the last level the pack goes back.
 */
public abstract class levelpack extends Activity {

    private final String key;
    private final int answersId;
    private final Class<? extends Activity> back;
    private String[] answers;
    private int level;

    protected levelpack(String key, int answersId, Class<? extends Activity> back) {
        this.key = key;
        this.answersId = answersId;
        this.back = back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levelpack);
        answers = getResources().getStringArray(answersId);
        level = getSharedPreferences("save1", MODE_PRIVATE).getInt(key, 1);

        findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check();
            }
        });
        showlevel();
    }

    private void showlevel() {
        if (level > answers.length) {
            goback();
            return;
        }
        ((TextView) findViewById(R.id.level)).setText("Level " + level + "/" + answers.length);
        ((EditText) findViewById(R.id.answer)).setText("");
    }

    private void check() {
        String answer = ((EditText) findViewById(R.id.answer)).getText().toString().trim();
        if (!answer.equalsIgnoreCase(answers[level - 1])) {
            Toast.makeText(this, "Wrong answer, try again", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences("save1", MODE_PRIVATE);
        level++;
        sharedPreferences.edit()
                .putInt(key, level)
                .putInt("score", sharedPreferences.getInt("score", 0) + 5)
                .commit();
        // The bar counts the levels completed in the four main packs out of their 340.
        int completed = sharedPreferences.getInt("id_skins", 1) + sharedPreferences.getInt("id_teams", 1)
                + sharedPreferences.getInt("id_players", 1) + sharedPreferences.getInt("id_maps", 1) - 4;
        sharedPreferences.edit().putInt("bar", completed * 100 / 340).commit();

        Toast.makeText(this, "Right answer!", Toast.LENGTH_SHORT).show();
        showlevel();
    }

    private void goback() {
        startActivity(new Intent(this, back));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goback();
    }
}
