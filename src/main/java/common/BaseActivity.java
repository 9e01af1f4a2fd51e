package common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the flashlight, colour-screen and camera screens.
 */
public class BaseActivity extends AppCompatActivity {
}
