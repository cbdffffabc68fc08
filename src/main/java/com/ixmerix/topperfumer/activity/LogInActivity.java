/*
 * Shows the login layout only; this class binds no views and sets up no listeners or input
 * handling.
 */
package com.ixmerix.topperfumer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixmerix.topperfumer.R;

public class LogInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
    }
}
