package com.smart.flashalert.flashlight.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.BaseActivity;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.smart.flashalert.flashlight.R;

import e2.ColorScreenFlashBinding;
import f2.WindowUtils;

public class ColorScreenFlash extends BaseActivity {
    private CameraManager cameraManager;
    private String cameraId;
    ColorScreenFlashBinding binding;
   boolean torchOn = false;

    private int readScreenBrightness(){
        try {
            return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // A missing setting yields 0, which onPause would then write back as the brightness.
        return 0;
    }
    private void setupViews(){
        WindowUtils.setupScreen(this);
        WindowUtils.setSize(binding.backButton, 72, 72, true);
        WindowUtils.setSize(binding.toolbar, 1080, 144, true);
        WindowUtils.setSize(binding.flashButton, 225, 225, true);
        WindowUtils.setSize(binding.colorSeekBar, 912, 51, true);
    }

    private void writeScreenBrightness(int brightness){
        try {
            // Any exception, such as SecurityException without settings-write access, is only
            // printed and brightness stays unchanged.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int savedBrightness;

    private void setMaxBrightness(){
        // 255 is the top of the 0–255 SCREEN_BRIGHTNESS range.
        writeScreenBrightness(255);
    }

    public void turnTorchOff(){
        try{
            // torchOn changes only when the call succeeds; on CameraAccessException it keeps its
            // previous value.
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
            // Uses the first camera id; only CameraAccessException is caught here.
            cameraId=cameraManager.getCameraIdList()[0];

        }
        catch(CameraAccessException e){
            e.printStackTrace();
        }
        binding.backButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                ColorScreenFlash.this.finish();
            }
        });
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_SETTINGS},1);
        }
        binding.colorSeekBar.setOnColorChangeListener(new ColorSeekBar.a_2() {
            @Override
            public void a(int color) {

                // The chosen color only tints the preview; torch and brightness are unaffected.
                binding.colorPreview.setBackgroundColor(color);

            }
        });
        binding.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // torchOn picks the next action, and the icon is switched to match the new state.
                if(torchOn){
                    turnTorchOff();
                    torchOn = false;
                    binding.flashButton.setImageResource(R.drawable.off);

                }
                else{
                    turnTorchOn();
                    torchOn = true;
                    binding.flashButton.setImageResource(R.drawable.on);

                }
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
    public void onResume() {
        super.onResume();
        // Read before forcing 255 so onPause can write the user's value back; reversed, the saved
        // value would always be 255.
        savedBrightness = readScreenBrightness();
        setMaxBrightness();
    }
}
