/*
 * Shows the cart as a vertical RecyclerView list filled with five generated sample items. The back
 * icon finishes the activity and the checkout text opens CheckOutActivity. Setup runs as a chain:
 * initViews binds the views, registerListeners attaches clicks and builds the list, and the data
 * is filled in last.
 */
package com.ixmerix.topperfumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.adapter.MyCartAdapter;
import com.ixmerix.topperfumer.model.MyCart;

import java.util.ArrayList;
import java.util.List;

public class MyCartActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private RecyclerView rvMyCart;
    private TextView tvCheckOut;
    /**
     * The adapter is built from this list instance. Items are added to it afterwards and then
     * announced with notifyDataSetChanged.
     */
    private List<MyCart> myCartList = new ArrayList<>();
    private MyCartAdapter myCartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);

        initViews();
    }

    private void initViews() {

        ivBack = findViewById(R.id.iv_back);
        rvMyCart = findViewById(R.id.rv_my_cart);
        tvCheckOut = findViewById(R.id.tv_checkout);

        registerListeners();
    }

    private void registerListeners() {
        ivBack.setOnClickListener(this);
        rvMyCart.setOnClickListener(this);
        tvCheckOut.setOnClickListener(this);

        onSetUpRecyclerViewToShowMyCartItems();

    }

    private void onSetUpRecyclerViewToShowMyCartItems() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMyCart.setLayoutManager(linearLayoutManager);
        myCartAdapter = new MyCartAdapter(this, myCartList);
        rvMyCart.setAdapter(myCartAdapter);
        // The list is still empty here; getDummyData adds the items just after.
        myCartAdapter.notifyDataSetChanged();

        getDummyData();
    }

    private void getDummyData() {

        // Example: i = 2 gives name "Product 2", price "1002AED" and quantity "12", because each
        // number is joined as text, not added.
        for (int i = 0; i < 5; i++) {
            MyCart myCart = new MyCart();
            myCart.setProductName("Product " + i);
            myCart.setProductPrice("100" + i + "AED");
            myCart.setProductQty("1" + i);
            myCartList.add(myCart);
        }

        myCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // rv_my_cart also sends its clicks here but has no case, so only back and checkout do
        // anything.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_checkout:
                startActivity(new Intent(MyCartActivity.this,CheckOutActivity.class));
                break;
        }
    }
}
