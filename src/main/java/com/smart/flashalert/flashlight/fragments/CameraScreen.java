/*
 * Shows a camera view below a toolbar whose back button finishes the activity. The view is closed
 * whenever the activity pauses and opened again when it resumes.
 */
package com.smart.flashalert.flashlight.fragments;

import android.os.Bundle;
import android.view.View;

import common.BaseActivity;
import com.smart.flashalert.flashlight.databinding.CameraScreenBinding;
import com.smart.flashalert.flashlight.Utilities.WindowUtils;

public class CameraScreen extends BaseActivity {

    CameraScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CameraScreen.this.finish();
            }
        });
        // onResume always follows onCreate, so a first launch calls open twice, once here and once
        // there.
        binding.cameraView.open();
        WindowUtils.setupScreen(this);
        WindowUtils.setSize(binding.backButton, 72, 72, true);
        WindowUtils.setSize(binding.toolbar, 1080, 144, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the open in onResume across each pause and resume.
        binding.cameraView.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.cameraView.open();
    }
}
