package com.mo.jov;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's start: it creates the ad controller that the app makes its show calls on.
 */
public class MainActivity extends Activity {
    MojocController mojocController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mojocController = new MojocController(this);
    }
}
