/*
 * Shows the shop's products in a view that switches between a two-column grid and a single-column
 * list. When the view is built, the fragment reads the stored authorization key and, if one
 * exists, shows a progress bar and sends a GET for all items through ApiCall with itself as
 * listener. onResponse parses the reply with Jackson into AllItemResponse, replaces productList
 * and builds a new adapter; onError hides the bar and shows a toast. Tapping a product opens
 * ProductDetailsActivity with its SKU and name.
 */
package com.ixmerix.topperfumer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.activity.InitialActivity;
import com.ixmerix.topperfumer.activity.ProductDetailsActivity;
import com.ixmerix.topperfumer.adapter.ProductAdapter;
import com.ixmerix.topperfumer.api.ApiCall;
import com.ixmerix.topperfumer.api.ApiConstants;
import com.ixmerix.topperfumer.listeners.ApiResponseListener;
import com.ixmerix.topperfumer.listeners.ProductListener;
import com.ixmerix.topperfumer.model.AllItemResponse;
import com.ixmerix.topperfumer.model.Product;
import com.ixmerix.topperfumer.utility.AppConstants;
import com.ixmerix.topperfumer.utility.AppSharedPreference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductFragment extends Fragment implements View.OnClickListener, ApiResponseListener {

    /**
     * Declaration of variables
     */
    private View rootView;
    private RecyclerView rvProduct;
    private ProductAdapter productAdapter;
    private List<Product> productList = new ArrayList<>();
    private ImageView ivGrid, ivLinear;
    private ProgressBar pbLoad;
    /**
     * Set in onAttach and used as the Context for the request and for the error toast.
     */
    private Context mActivity;
    /**
     * Passed to the toolbar's cart count on each resume. Nothing in this class changes it, so the
     * value stays 0.
     */
    private int count = 0;

    /**
     * Decaration of Strings
     */
    private String authorizationKey;

    /**
     * The request code sent with the items call and checked in onResponse, so replies that carry
     * other codes are ignored there.
     */
    private final int CODE_ALL_ITEMS = 101;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((InitialActivity) getActivity()).toggleToolBarItems(false, "All Items");
        ((InitialActivity) getActivity()).onSetCartItemCount(count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product, container, false);

        initViews();
        return rootView;
    }

    private void initViews() {
        rvProduct = rootView.findViewById(R.id.rv_product);
        ivGrid = rootView.findViewById(R.id.iv_grid);
        ivLinear = rootView.findViewById(R.id.iv_linear);
        pbLoad = rootView.findViewById(R.id.pb_load);

        // With no stored key, no request is sent, this code never shows the bar, and the list
        // stays empty.
        authorizationKey = AppSharedPreference.getString(getActivity(), AppSharedPreference.PREF_KEY.AUTHORIZATION_KEY);
        if (authorizationKey != null) {
            pbLoad.setVisibility(View.VISIBLE);
            onApiCallToGetAllItems(authorizationKey);
        }

        registerListeners();
    }

    private void onApiCallToGetAllItems(String authorizationKey) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        // The key goes in as stored, with no "Bearer " prefix added here. ApiCall's GET adds
        // Content-Type to this same map, and the relative URL doubles as the request tag.
        headers.put(AppConstants.AUTHORIZATION, authorizationKey);

        ApiCall.getInstance().makeGetRequest(mActivity, ApiConstants.BASE_URL + ApiConstants.RELATIVE_URL_ALL_ITEMS, params, headers, this, ApiConstants.RELATIVE_URL_ALL_ITEMS, CODE_ALL_ITEMS);
    }

    private void registerListeners() {
        ivGrid.setOnClickListener(this);
        ivLinear.setOnClickListener(this);
    }

    private void onSetUpRecyclerViewToShowProducts() {
        // Runs only after a successful response, so rvProduct has no adapter before then. The
        // grid is set unless an icon was tapped before the response.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        if (rvProduct.getLayoutManager() == null) rvProduct.setLayoutManager(gridLayoutManager);
        // A new adapter is built on each successful response because productList now points at the
        // list parsed from that response.
        productAdapter = new ProductAdapter(getContext(), productList, new ProductListener() {
            @Override
            public void onProductClick(Product product) {
                Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
                intent.putExtra(AppConstants.PRODUCT_SKU_BK, product.getSku());
                intent.putExtra(AppConstants.PRODUCT_NAME_BK, product.getName());
                startActivity(intent);
            }
        });
        rvProduct.setAdapter(productAdapter);
    }

    /**
     * The two icons swap places. Tapping the grid icon switches to a vertical list and shows the
     * linear icon; tapping the linear icon goes back to a 2-column grid. Each tap makes a fresh
     * layout manager, and the adapter, if one exists, stays attached.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_grid:
                ivLinear.setVisibility(View.VISIBLE);
                ivGrid.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                rvProduct.setLayoutManager(linearLayoutManager);
                break;
            case R.id.iv_linear:
                ivGrid.setVisibility(View.VISIBLE);
                ivLinear.setVisibility(View.GONE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                rvProduct.setLayoutManager(gridLayoutManager);
                break;
        }
    }

    @Override
    public void onResponse(String response, int requestCode) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();

        // ACCEPT_SINGLE_VALUE_AS_ARRAY lets Jackson read a single JSON value as a one-element list
        // where a list is expected, for example one product object in place of an array.
        objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        if (requestCode == CODE_ALL_ITEMS) {
            // The bar is hidden before parsing, so a malformed response still clears it. The
            // IOException then goes through ApiCall's catch to onError, and the list stays empty.
            pbLoad.setVisibility(View.GONE);
            AllItemResponse allItemResponse = objectMapper.readValue(response, AllItemResponse.class);
            // A reply with no product list leaves the old list and adapter as they were, with the
            // bar already hidden.
            if (allItemResponse != null && allItemResponse.getProductList() != null) {
                Log.e("PRODUCTLIST", new Gson().toJson(allItemResponse.getProductList()));
                productList = allItemResponse.getProductList();
                onSetUpRecyclerViewToShowProducts();
            }
        }
    }

    /**
     * Called for network errors and for parse failures, whatever the request code. Hiding the bar
     * here means a failed load does not leave it spinning.
     */
    @Override
    public void onError(String errorMsg, int requestCode) {
        pbLoad.setVisibility(View.GONE);
        Toast.makeText(mActivity, R.string.load_failed, Toast.LENGTH_LONG).show();
    }
}
