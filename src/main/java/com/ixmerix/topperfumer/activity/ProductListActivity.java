/*
 * Lists product categories fetched with an authorization key stored in shared preferences, and
 * offers an all-items shortcut. If no key is stored, no request is made and the list stays empty.
 * A successful reply replaces categoriesList with the categories under the first child node, then
 * builds a fresh adapter around that list. Back closes the screen, and the all-items view opens
 * ProductActivity with a marker extra.
 */
package com.ixmerix.topperfumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.adapter.CategoryAdapter;
import com.ixmerix.topperfumer.api.JsonServiceHandler;
import com.ixmerix.topperfumer.listeners.CategoryListener;
import com.ixmerix.topperfumer.model.Categories;
import com.ixmerix.topperfumer.model.CategoryResponse;
import com.ixmerix.topperfumer.utility.AppConstants;
import com.ixmerix.topperfumer.utility.AppSharedPreference;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rvCategory;
    private ImageView ivBack;
    private CategoryAdapter categoryAdapter;
    private List<Categories> categoriesList = new ArrayList<>();
    private TextView tvAllItems;

    /**
     * Read once in initViews; a null key means the category request is never made.
     */
    private String authorizationKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initViews();
    }

    private void initViews() {

        rvCategory = findViewById(R.id.rv_categories);
        ivBack = findViewById(R.id.iv_back);
        tvAllItems = findViewById(R.id.tv_all_items);

        authorizationKey = AppSharedPreference.getString(getApplicationContext(),
                AppSharedPreference.PREF_KEY.AUTHORIZATION_KEY);

        if (authorizationKey != null) {
            onApiCallToGetCategoryList(authorizationKey);
        }

        registerListeners();
    }

    private void registerListeners() {
        ivBack.setOnClickListener(this);
        tvAllItems.setOnClickListener(this);
    }

    private void onApiCallToGetCategoryList(String authorizationKey) {
        // The Retrofit service is built with the stored key for this request only; the callback
        // runs once the request finishes.
        JsonServiceHandler.getJsonApiService(authorizationKey).onGetCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // Only an exact 200 is handled. Other codes leave the screen unchanged without a
                // toast, whereas network failures go to onFailure.
                if (response.code() == 200) {
                    CategoryResponse categoryResponse = response.body();
                    // Logs the whole parsed reply as JSON at error level, which helps when
                    // checking the category tree.
                    Log.e("CATEGORY", new Gson().toJson(categoryResponse));

                    // Categories are taken only from the first child node. Each level is checked
                    // for null or empty, so an unexpected tree shape shows nothing.
                    if (categoryResponse != null && categoryResponse.getChildrenData() != null &&
                            !categoryResponse.getChildrenData().isEmpty() &&
                            categoryResponse.getChildrenData().get(0).getCategoriesList() != null) {
                        // This replaces the field with the list from the response rather than
                        // filling it, which is why the adapter is built only afterwards.
                        categoriesList = categoryResponse.getChildrenData().get(0).getCategoriesList();
                        onSetUpRecyclerViewForCategories();
                    }

                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A new adapter and layout manager are made on every call, wrapping whatever categoriesList
     * points to at that moment.
     */
    public void onSetUpRecyclerViewForCategories() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvCategory.setLayoutManager(linearLayoutManager);
        categoryAdapter = new CategoryAdapter(ProductListActivity.this,
                categoriesList, new CategoryListener() {
            @Override
            public void onCategoryClick(int categoryId) {

            }
        });

        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_items:
                Intent intent = new Intent(getApplicationContext(), ProductActivity.class);
                // The all-items constant is used as both the extra's key and its value.
                intent.putExtra(AppConstants.ALL_ITEM_ID, AppConstants.ALL_ITEM_ID);
                startActivity(intent);
                break;
        }
    }


}
