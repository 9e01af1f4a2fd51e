/*
 * Lets the user pick a battery percentage and stores it under the key "bat" in the default shared
 * preferences. A custom title view replaces the action bar's title. The seek bar is loaded from
 * the saved value, then writes each change straight back, so no save step is needed on leaving.
 * Both the back key and the home button lead back to Main with a fade transition.
 */
package com.smart.flashalert.flashlight;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class battery extends AppCompatActivity {
    TextView percentTextView;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public void onBackPressed() {
        // Main is started first, then super.onBackPressed finishes this screen, so back always
        // lands on a new Main instead of whatever lay below.
        startActivity(new Intent(this.getApplicationContext(), Main.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.battery);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the action bar becomes its container through
        // setCustomView.
        View customView = inflater.inflate(R.layout.tittle, null);
        TextView titleTextView = customView.findViewById(R.id.title);
        titleTextView.setText(R.string.battery_percent);
        actionBar.setCustomView(customView);
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        editor = preferences.edit();
        TextView textView = findViewById(R.id.textView1);
        percentTextView = findViewById(R.id.textView2);
        SeekBar seekBar = findViewById(R.id.seekBar1);
        // When nothing is saved yet, the value defaults to 20. The saved value is progress plus one.
        seekBar.setProgress(preferences.getInt("bat", 20) - 1);
        // Shows the saved value itself, which is the seek bar position plus one, so a saved 20
        // reads "20%".
        percentTextView.setText(preferences.getInt("bat", 20) + "%");
        // The listener is attached after setProgress, so loading the saved value doesn't trigger a
        // write.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change updates the label and stores progress plus one. For example,
                // progress 19 shows "20%" and saves 20.
                percentTextView.setText(Integer.toString(progress + 1) + "%");
                editor.putInt("bat", progress + 1);
                // commit writes synchronously on every step of the drag, so the value is saved
                // even if the screen closes mid-drag.
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            startActivity(new Intent(this.getApplicationContext(), Main.class));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            // Finishes after starting Main, so this screen leaves the back stack, the same as on
            // the back key.
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
