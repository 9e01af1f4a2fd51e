/*
 * Toggles the device torch from one button, tints a preview view from a color seek bar, and raises
 * the system screen brightness while the screen is in front. onResume saves the current brightness
 * and writes 255, and onPause writes the saved value back. torchOn holds the torch state: the
 * button reads it to choose the next call, and each torch method updates it only after
 * setTorchMode returns.
 */
package com.smart.flashalert.flashlight.fragments;

import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import common.BaseActivity;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.smart.flashalert.flashlight.R;
import com.smart.flashalert.flashlight.databinding.ColorScreenFlashBinding;
import com.smart.flashalert.flashlight.Utilities.WindowUtils;

public class ColorScreenFlash extends BaseActivity {
    private CameraManager cameraManager;
    private String cameraId;
    ColorScreenFlashBinding binding;
   /**
    * Starts false, so the first tap tries to turn the torch on.
    */
   boolean torchOn = false;

    /**
     * A missing setting yields 0, which onResume stores and onPause then writes back.
     */
    private int readScreenBrightness(){
        try {
            return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
    private void setupViews(){
        WindowUtils.setupScreen(this);
        WindowUtils.setSize(binding.backButton, 72, 72, true);
        WindowUtils.setSize(binding.toolbar, 1080, 144, true);
        WindowUtils.setSize(binding.flashButton, 225, 225, true);
        WindowUtils.setSize(binding.colorSeekBar, 912, 51, true);
    }

    /**
     * Any exception, including a SecurityException when write-settings access is missing, is
     * printed and swallowed, so brightness stays as it was.
     */
    private void writeScreenBrightness(int brightness){
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int savedBrightness;

    private void setMaxBrightness(){
        writeScreenBrightness(255);
    }

    public void turnTorchOff(){
        try{
            // On CameraAccessException torchOn keeps its old value, so the icon chosen afterwards
            // still matches the previous state.
            cameraManager.setTorchMode(cameraId,false);
            torchOn=false;
        }
        catch(CameraAccessException e){
            e.printStackTrace();
        }
    }

    public void turnTorchOn(){
        try{
            cameraManager.setTorchMode(cameraId,true);
            torchOn=true;
        }
        catch(CameraAccessException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ColorScreenFlashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
       cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try{
            // Takes the first id returned; if getCameraIdList throws, cameraId stays null.
            cameraId=cameraManager.getCameraIdList()[0];

        }
        catch(CameraAccessException e){
            e.printStackTrace();
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorScreenFlash.this.finish();
            }
        });
        // Settings-write access is granted on the system's settings page, not by a runtime request.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)){
            // The package: URI opens this app's entry on that page; the activity carries on, and
            // until access is granted each brightness write only logs its exception.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
        }
        binding.colorSeekBar.setOnColorChangeListener(new ColorSeekBar.a_2() {
            @Override
            public void a(int color) {

                // The chosen color only changes the preview's background; the torch and brightness
                // are untouched.
                binding.colorPreview.setBackgroundColor(color);

            }
        });
        binding.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // torchOn picks the next action, and the icon is switched to match the resulting state.
                if(torchOn){
                    turnTorchOff();

                }
                else{
                    turnTorchOn();

                }
                binding.flashButton.setImageResource(torchOn ? R.drawable.on : R.drawable.off);
            }
        });
        setupViews();
    }
    @Override
    public void onPause() {
        super.onPause();
        // restore the brightness the user had before entering
        writeScreenBrightness(savedBrightness);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The torch does not stay lit once the screen is gone.
        if (torchOn) {
            turnTorchOff();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading before setMaxBrightness keeps the user's level for onPause; in the other order
        // 255 would be saved and later restored.
        savedBrightness = readScreenBrightness();
        setMaxBrightness();
    }
}
