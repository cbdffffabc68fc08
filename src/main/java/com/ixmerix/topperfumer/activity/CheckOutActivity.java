/*
 * Shows the checkout screen and handles its two taps: the back icon finishes this activity, and
 * the checkout text starts SuccessActivity.
 */
package com.ixmerix.topperfumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;

public class CheckOutActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvCheckOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);

        initViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvCheckOut=findViewById(R.id.tv_checkout);

        registerListener();
    }

    private void registerListener() {
        ivBack.setOnClickListener(this);
        tvCheckOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views with any other id fall through the switch and nothing happens.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_checkout:
                // This activity is not finished here, so it stays in the task beneath
                // SuccessActivity.
                startActivity(new Intent(CheckOutActivity.this,SuccessActivity.class));
                break;
        }
    }
}
