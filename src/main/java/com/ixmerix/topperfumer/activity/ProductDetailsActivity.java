/*
 * Shows one product, identified by a SKU and name passed in the launching intent, along with a
 * horizontal strip of related products. Loading is a chain: the activity first requests a bearer
 * token using fixed admin credentials, then uses that token to fetch the product by SKU through
 * ApiCall, and the JSON reply comes back through onResponse. onResponse parses the reply with
 * Jackson and hands it to onPopulateProductDetails. That method fills the image slider, text
 * fields and stock-dependent bottom bar. Failures at either step go to onError, which hides the
 * spinner and shows a load-failed toast.
 */
package com.ixmerix.topperfumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.adapter.RelatedProductAdapter;
import com.ixmerix.topperfumer.api.ApiCall;
import com.ixmerix.topperfumer.api.ApiConstants;
import com.ixmerix.topperfumer.api.AuthServiceHandler;
import com.ixmerix.topperfumer.listeners.ApiResponseListener;
import com.ixmerix.topperfumer.model.AuthRequest;
import com.ixmerix.topperfumer.model.MediaGalleryEntry;
import com.ixmerix.topperfumer.model.ProductDetailResponse;
import com.ixmerix.topperfumer.model.RelatedProduct;
import com.ixmerix.topperfumer.utility.AppConstants;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.TextSliderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        View.OnClickListener, ApiResponseListener {

    private SliderLayout slider;
    private RatingBar ratingBar;
    private RecyclerView rvRelatedProducts;
    private RelatedProductAdapter relatedProductAdapter;
    private ImageView ivBack;
    private TextView tvBuyNow, tvProductName, tvProductPrice, tvProductDescription, tvTitle, tvAddtoCart,
    tvOutOfStock;
    private ProgressBar pbLoad;
    private LinearLayout llProductDetail, llBottom;

    /**
     * adminToken is only set once the token call succeeds, and the product request reads it, so
     * the second request must never start before the first returns.
     */
    private String adminToken, productSku, productName;
    /**
     * Full image URLs built from the gallery file paths; setUpSlider adds one slide per entry.
     */
    ArrayList<String> bannerUrl = new ArrayList<>();
    List<MediaGalleryEntry> mediaGalleryEntries = new ArrayList<>();

    private List<RelatedProduct> relatedProductList = new ArrayList<>();
    /**
     * Tags the product request so onResponse knows which model to parse; the same code is passed
     * to onError for token failures.
     */
    private final int CODE_PRODUCTS_DETAIL = 105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // The SKU and name must be read before initViews, because the title and the product URL
        // both use them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productSku = bundle.getString(AppConstants.PRODUCT_SKU_BK);
            productName = bundle.getString(AppConstants.PRODUCT_NAME_BK);
        }
        initViews();
    }

    private void initViews() {
        slider = findViewById(R.id.slider);
        ratingBar = findViewById(R.id.rating_bar);
        rvRelatedProducts = findViewById(R.id.rv_related_products);
        ivBack = findViewById(R.id.iv_back);
        tvBuyNow = findViewById(R.id.tv_buy_now);
        // The rating is a fixed 4.0 and is not taken from the product response.
        ratingBar.setRating(4.0f);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductPrice = findViewById(R.id.tv_product_price);
        tvProductDescription = findViewById(R.id.tv_product_description);
        pbLoad = findViewById(R.id.pb_load);
        llProductDetail = findViewById(R.id.ll_product_detail);
        tvTitle = findViewById(R.id.tv_title);
        tvAddtoCart = findViewById(R.id.tv_add_to_cart);
        tvOutOfStock= findViewById(R.id.tv_out_of_stock);
        llBottom = findViewById(R.id.ll_bottom);

        // The spinner stays visible until either onPopulateProductDetails or onError hides it.
        tvTitle.setText(productName);
        pbLoad.setVisibility(View.VISIBLE);
        onSetUpRecyclerViewToShowRelatedProducts();
        onApiCallToGetAuthorizationKey();
        registerListener();
    }

    private void onApiCallToGetAuthorizationKey() {
        AuthRequest authRequest = getAuthRequestDetails();
        // Retrofit runs this request asynchronously; a 2xx reply with a body starts the product
        // request, and anything else ends the chain with the load-failed toast.
        AuthServiceHandler.getJsonApiAuthService().onGetAuthorizationKey(authRequest).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String token = response.body();
                    // The raw token string gets the "Bearer " prefix here, so it can be sent
                    // unchanged as the Authorization header value.
                    adminToken = "Bearer " + token;
                    if (adminToken != null) {
                        onApiCallToGetProductDetails();
                    }
                } else {
                    onError(response.message(), CODE_PRODUCTS_DETAIL);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onError(t.toString(), CODE_PRODUCTS_DETAIL);
            }
        });
    }

    private AuthRequest getAuthRequestDetails() {
        AuthRequest authRequest = new AuthRequest();
        authRequest.setUsername(ApiConstants.ADMIN_USER);
        authRequest.setPassword(ApiConstants.ADMIN_PASSWORD);
        return authRequest;
    }

    private void onApiCallToGetProductDetails() {
        HashMap<String, String> hashMapRequest = new HashMap<>();
        HashMap<String, String> hashMapHeader = new HashMap<>();
        hashMapHeader.put(AppConstants.AUTHORIZATION, adminToken);
        // The SKU is appended directly to the product-details path, so it must already be in URL
        // form.
        String url = ApiConstants.BASE_URL + ApiConstants.RELATIVE_URL_PRODUCT_DETAILS + productSku;

        // The empty request map means no query parameters; the relative path is passed as an extra
        // tag next to the request code.
        ApiCall.getInstance().makeGetRequest(getApplicationContext(), url, hashMapRequest,
                hashMapHeader, this, ApiConstants.RELATIVE_URL_PRODUCT_DETAILS, CODE_PRODUCTS_DETAIL);
    }

    @Override
    public void onResponse(String response, int requestCode) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        // This lets a lone JSON value fill a list field, so an attribute "value": "text" parses as
        // a one-element list. That list is what getValue().get(0) reads below.
        objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);

        if (requestCode == CODE_PRODUCTS_DETAIL) {
            // A parse failure throws IOException to the caller instead of reaching onError, so the
            // spinner stays up in that case.
            ProductDetailResponse productDetailResponse = objectMapper.readValue(response, ProductDetailResponse.class);
            if (productDetailResponse != null) {
                onPopulateProductDetails(productDetailResponse);
            }
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        pbLoad.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * Each section is filled only when its part of the response is present, so a partial response
     * still shows whatever fields it has.
     */
    private void onPopulateProductDetails(ProductDetailResponse productDetailResponse) {
        if (productDetailResponse != null) {
            pbLoad.setVisibility(View.GONE);
            llProductDetail.setVisibility(View.VISIBLE);

            // Only a non-null gallery replaces the field and builds the slider; otherwise the
            // slider stays empty.
            if (productDetailResponse.getMediaGalleryEntries() != null) {
                mediaGalleryEntries = productDetailResponse.getMediaGalleryEntries();
                setUpSlider();
            }

            if (productDetailResponse.getName() != null) {
                tvProductName.setText(productDetailResponse.getName());
            }

            if (productDetailResponse.getPrice() != null) {
                tvProductPrice.setText("AED " + productDetailResponse.getPrice());
            }

            // The description is taken from the first value of the first custom attribute. Every
            // level is checked for null or empty first, so a missing attribute leaves the
            // description view untouched.
            if (productDetailResponse.getCustomAttributes() != null &&
                    !productDetailResponse.getCustomAttributes().isEmpty() &&
                    productDetailResponse.getCustomAttributes().get(0).getValue() != null &&
                    !productDetailResponse.getCustomAttributes().get(0).getValue().isEmpty() &&
                    productDetailResponse.getCustomAttributes().get(0).getValue().get(0) != null) {
                // strip HTML tags from the description
                String description = productDetailResponse.getCustomAttributes().get(0).getValue().get(0)
                        .replaceAll("\\<.*?\\>","");
                // The non-greedy pattern removes each tag separately, so "<p>Rose <b>oud</b></p>"
                // becomes "Rose oud".
                tvProductDescription.setText(description);
            }

            // Without stock information the bottom bar keeps its layout default.
            if (productDetailResponse.getExtensionAttributes() != null &&
                    productDetailResponse.getExtensionAttributes().getStockItem() != null) {
                if (productDetailResponse.getExtensionAttributes().getStockItem().getIsInStock()) {
                    tvOutOfStock.setVisibility(View.GONE);
                    tvAddtoCart.setVisibility(View.VISIBLE);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    // The weight sum matches the number of visible items: two for add-to-cart and
                    // buy-now.
                    llBottom.setWeightSum(2);
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    tvOutOfStock.setVisibility(View.VISIBLE);
                    tvAddtoCart.setVisibility(View.GONE);
                    tvBuyNow.setVisibility(View.GONE);
                    // Only the out-of-stock label is shown, so the sum drops to one.
                    llBottom.setWeightSum(1);
                    llBottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only back and buy-now are wired here; add-to-cart gets no click handler in this class.
     */
    private void registerListener() {
        ivBack.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
    }

    private void onSetUpRecyclerViewToShowRelatedProducts() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvRelatedProducts.setLayoutManager(linearLayoutManager);
        // The adapter keeps a reference to relatedProductList, which getDummyData fills in place,
        // so a notify is enough to show the new rows.
        relatedProductAdapter = new RelatedProductAdapter(this, relatedProductList);
        rvRelatedProducts.setAdapter(relatedProductAdapter);
        relatedProductAdapter.notifyDataSetChanged();
        getDummyData();
    }

    /**
     * Adds eight entries, Product0 through Product7, all with the same fixed prices and discount,
     * then refreshes the adapter.
     */
    private void getDummyData() {
        for (int i=0; i<8; i++) {
            RelatedProduct relatedProduct = new RelatedProduct();
            relatedProduct.setProductName("Product"+i);
            relatedProduct.setActualPrice("AED 650.00");
            relatedProduct.setDiscountedPrice("AED 300.00");
            relatedProduct.setDiscount("58");
            relatedProductList.add(relatedProduct);
        }
        relatedProductAdapter.notifyDataSetChanged();
    }

    private void setUpSlider() {

        // Entries without a file path are skipped, so the slide count can be smaller than the
        // gallery size.
        if (mediaGalleryEntries != null) {
            for (int i = 0; i < mediaGalleryEntries.size(); i++) {
                if (mediaGalleryEntries.get(i).getFile() != null) {
                    bannerUrl.add("http://store.example/pub/media/catalog/product/" + mediaGalleryEntries.get(i).getFile());
                }
            }
        }

        // Each URL becomes a slide with an empty caption and this activity as its click listener.
        for (int i = 0; i < bannerUrl.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getApplicationContext());
            textSliderView
                    .description("")
                    .image(bannerUrl.get(i))
                    .setOnSliderClickListener(this);
            // Each slide gets its own bundle holding an empty "extra" string.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", "");

            slider.addSlider(textSliderView);
        }

        // Transition, indicator position and a 4000 ms auto-advance interval are set after all
        // slides are added.
        slider.setPresetTransformer(SliderLayout.Transformer.Foreground2Background);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setDuration(4000);

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onClick(View view) {
        // Back closes this screen; buy-now opens the cart screen with no product data in the
        // intent.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy_now:
                Intent intent = new Intent(this, MyCartActivity.class);
                startActivity(intent);
                break;
        }
    }
}
