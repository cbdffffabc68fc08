/*
 * Shows the registration layout; this class adds no behaviour of its own beyond inflating it.
 */
package com.ixmerix.topperfumer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixmerix.topperfumer.R;

public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }
}
