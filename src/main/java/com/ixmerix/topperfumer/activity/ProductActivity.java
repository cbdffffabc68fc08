/*
 * Lists products either for one subcategory or for all items, chosen by which id the launching
 * intent carries. initViews reads the saved authorization key and, if one is present, shows the
 * progress bar and starts a GET through ApiCall with the key as a header. Each request carries its
 * own request code, which onResponse uses to pick how to parse. A parsed response replaces
 * productList and rebuilds the adapter, while the grid and list icons only swap the layout
 * manager. Tapping a product opens ProductDetailsActivity with its SKU and name.
 */
package com.ixmerix.topperfumer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmerix.topperfumer.R;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductActivity extends AppCompatActivity implements View.OnClickListener, ApiResponseListener {

    private RecyclerView rvProduct;
    private ImageView ivGrid, ivLinear, ivBack;
    private ProgressBar pbLoad;
    private List<Product> productList = new ArrayList<>();
    private ProductAdapter productAdapter;
    private String subCategoryId, allItemId, subCategoryName,authorizationKey;
    /**
     * Request codes are sent with each call and come back to onResponse and onError. 101 marks the
     * all-items request and 102 the subcategory request.
     */
    private final int CODE_ALL_ITEMS = 101;
    private final int CODE_PRODUCTS=102;
    /**
     * Holds the application context rather than this activity, and ApiCall receives this value.
     */
    private Context mActivity;
    private TextView tvTitle,tvError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        // Each extra is read only when present. The two checks are independent, so an intent may
        // carry either id, both or neither.
        if (getIntent().getStringExtra(AppConstants.SUB_CATEGORY_ID) != null) {
            subCategoryId = getIntent().getStringExtra(AppConstants.SUB_CATEGORY_ID);
        }
        if (getIntent().getStringExtra(AppConstants.ALL_ITEM_ID) != null) {
            allItemId = getIntent().getStringExtra(AppConstants.ALL_ITEM_ID);
        }

        initViews();
    }

    private void initViews() {

        //ids
        rvProduct = findViewById(R.id.rv_product);
        ivGrid = findViewById(R.id.iv_grid);
        ivLinear = findViewById(R.id.iv_linear);
        pbLoad = findViewById(R.id.pb_load);
        ivBack = findViewById(R.id.iv_back);
        tvTitle=findViewById(R.id.tv_title);
        tvError=findViewById(R.id.tv_error);

        //Members
        mActivity=getApplicationContext();
        // The key is read once, at creation. If no key has been saved yet, no request is made and
        // the list stays empty.
        authorizationKey = AppSharedPreference.getString(getApplicationContext(), AppSharedPreference.PREF_KEY.AUTHORIZATION_KEY);

        if(authorizationKey!=null){

            pbLoad.setVisibility(View.VISIBLE);

            // These are separate checks, so with both ids both requests run, and whichever
            // response is handled last sets the list shown.
            if(subCategoryId!=null){
                onApiCallToGetCategoryWiseProducts(authorizationKey);
            }
            if(allItemId!=null){
                // Only the all-items path sets the title; the subcategory path keeps the layout's
                // text.
                tvTitle.setText("All Items");
                onApiCallToGetAllItems(authorizationKey);
            }

        }

        registerListeners();
    }

    private void onApiCallToGetCategoryWiseProducts(String authorizationKey) {

        // queryParams is sent empty, because buildQuery puts the filter into the URL itself.
        HashMap<String, String> queryParams = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put(AppConstants.AUTHORIZATION, authorizationKey);

        String query=buildQuery();
        String url=ApiConstants.BASE_URL + ApiConstants.RELATIVE_URL_PRODUCTS + query;

        ApiCall.getInstance().makeGetRequest(mActivity, url, queryParams, header, this, ApiConstants.RELATIVE_URL_PRODUCTS, CODE_PRODUCTS);
    }

    /**
     * A Uri.Builder with only query parameters renders as "?name=value&name=value" with the values
     * percent-encoded. With subCategoryId 12, for example, it gives
     * ?<CATEGORY_ID_FIELD>=<CATEGORY_ID>&<CATEGORY_ID_VALUE>=12, which is appended right after the
     * relative path.
     */
    private String buildQuery(){
        Uri.Builder builder=new Uri.Builder();
        builder.appendQueryParameter(AppConstants.CATEGORY_ID_FIELD, AppConstants.CATEGORY_ID);
        builder.appendQueryParameter(AppConstants.CATEGORY_ID_VALUE, subCategoryId);
        return builder.build().toString();
    }
    /**
     * No filter is sent: the parameter map is empty and the URL is the base plus the all-items
     * path with nothing appended.
     */
    private void onApiCallToGetAllItems(String authorizationKey) {

        HashMap<String, String> queryParams = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put(AppConstants.AUTHORIZATION, authorizationKey);

        // The URL and path hold their brackets as written, so they are sent unencoded.
        ApiCall.getInstance().makeGetRequest(mActivity,
                ApiConstants.BASE_URL + ApiConstants.RELATIVE_URL_ALL_ITEMS,
                queryParams, header, this,
                ApiConstants.RELATIVE_URL_ALL_ITEMS,
                CODE_ALL_ITEMS);
    }

    private void registerListeners() {
        ivGrid.setOnClickListener(this);
        ivLinear.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * A new adapter is built on each response, because productList is replaced by the parsed list
     * rather than filled in place. The list starts as a two-column grid, unless an icon was tapped
     * before the response.
     */
    private void onSetUpRecyclerViewToShowProducts() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        if (rvProduct.getLayoutManager() == null) rvProduct.setLayoutManager(gridLayoutManager);
        productAdapter = new ProductAdapter(getApplicationContext(), productList, new ProductListener() {
            @Override
            public void onProductClick(Product product) {
                Bundle bundle = new Bundle();
                // The SKU and name are the only extras ProductDetailsActivity gets from here.
                bundle.putString(AppConstants.PRODUCT_SKU_BK, product.getSku());
                bundle.putString(AppConstants.PRODUCT_NAME_BK, product.getName());

                Intent intent = new Intent(getApplicationContext(), ProductDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rvProduct.setAdapter(productAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the grid icon installs a vertical list and swaps in the linear icon; the
            // linear icon does the reverse with a two-column grid. The adapter is kept and only
            // the layout manager changes.
            case R.id.iv_grid:
                ivLinear.setVisibility(View.VISIBLE);
                ivGrid.setVisibility(View.GONE);
                LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                rvProduct.setLayoutManager(llm);
                break;

            case R.id.iv_linear:
                ivGrid.setVisibility(View.VISIBLE);
                ivLinear.setVisibility(View.GONE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                rvProduct.setLayoutManager(gridLayoutManager);
                break;

            case R.id.iv_back:
                finish();
        }
    }

    @Override
    public void onResponse(String response, int requestcode) throws IOException {
        // ACCEPT_SINGLE_VALUE_AS_ARRAY lets a single JSON value stand where a list is expected,
        // read as a one-element list. readValue throws IOException on unreadable JSON, and this
        // method passes that on to its caller.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);

        switch (requestcode) {
            case CODE_ALL_ITEMS:
                // The progress bar is hidden before parsing, so it is gone even when readValue
                // throws.
                pbLoad.setVisibility(View.GONE);
                AllItemResponse allItemResponse = objectMapper.readValue(response, AllItemResponse.class);
                if (allItemResponse != null && allItemResponse.getProductList() != null) {
                    // An empty list still builds an adapter, showing no rows and no error text. A
                    // null list leaves the screen as it was.
                    productList = allItemResponse.getProductList();
                    onSetUpRecyclerViewToShowProducts();
                }
                break;

            case CODE_PRODUCTS:
                pbLoad.setVisibility(View.GONE);
                AllItemResponse products=objectMapper.readValue(response, AllItemResponse.class);

                if(products!=null&& products.getProductList()!=null){
                    productList=products.getProductList();
                    // Unlike the all-items branch, an empty subcategory list shows the error text
                    // and builds no adapter.
                    if(!productList.isEmpty()){
                        onSetUpRecyclerViewToShowProducts();
                    }else {
                        tvError.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

    @Override
    public void onError(String responseMessage, int requestcode) {
        // Both request codes share this handling: the progress bar is hidden, a load_failed toast
        // is shown, and productList is left as it was.
        pbLoad.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
    }
}
