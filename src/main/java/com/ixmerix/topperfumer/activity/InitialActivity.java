/*
 * Hosts the main screen: a drawer, a toolbar that switches between a home title and a named
 * header, and a fragment container that starts on HomeFragment. onCreate pushes HomeFragment
 * before the views are bound. It then binds the views, sets the cart count to zero, starts an
 * asynchronous request for an API authorization key and attaches listeners. The key comes back as
 * a bare token, gets a "Bearer " prefix and is saved to shared preferences for other screens.
 * Drawer entries either push a fragment or start another activity. Back handling reads the back
 * stack names set by navigateFragment to decide when to finish.
 */
package com.ixmerix.topperfumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.api.ApiConstants;
import com.ixmerix.topperfumer.api.AuthServiceHandler;
import com.ixmerix.topperfumer.fragments.HomeFragment;
import com.ixmerix.topperfumer.model.AuthRequest;
import com.ixmerix.topperfumer.utility.AppSharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitialActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private NavigationView navView;
    private ImageView ivNavigation;
    private DrawerLayout drawerLayout;
    private FrameLayout flContainer;
    private LinearLayout llCart, llTitle, llHeader, llSearch;
    private TextView tvHeader, tvProduct, tvHome, tvLogin, tvRegister,tvcartItemCount;
    private String title,authorizationKey;

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again each time the activity returns to the
        // front, so the toolbar goes back to its home look every time.
        toggleToolBarItems(true, title);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);

        // The fragment is pushed before initViews, so the back stack already holds one
        // HomeFragment entry when the listeners are attached.
        onLoadFragment();
        initViews();
    }

    private void initViews() {
        navView = findViewById(R.id.nav_view);
        ivNavigation = findViewById(R.id.iv_navigation);
        drawerLayout = findViewById(R.id.drawer);
        flContainer = findViewById(R.id.fl_container);
        llCart = findViewById(R.id.ll_cart);
        llTitle = findViewById(R.id.ll_title);
        llHeader = findViewById(R.id.ll_header);
        tvHeader = findViewById(R.id.tv_header);
        llSearch = findViewById(R.id.ll_search);
        tvProduct = findViewById(R.id.tv_product);
        tvHome = findViewById(R.id.tv_home);
        tvLogin = findViewById(R.id.tv_login);
        tvRegister = findViewById(R.id.tv_register);
        tvcartItemCount=findViewById(R.id.tv_cart_item_Count);

        toggleToolBarItems(true, title);
        onSetCartItemCount(0);

      // The request is queued and the call returns at once, so authorizationKey is still null when
      // registerListeners runs. The key is set later in the callback.
      onApiCallToGetAuthorizationKey();

        registerListeners();
    }

    private void onApiCallToGetAuthorizationKey() {

        AuthRequest authRequest=getAuthRequestDetails();

        AuthServiceHandler.getJsonApiAuthService().onGetAuthorizationKey(authRequest).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A failed response, a null body or an onFailure call writes nothing, so the
                // preference keeps whatever was stored before or stays unset.
                if(response.isSuccessful()&&response.body()!=null){
                    String apiAuthorizationKey=response.body();
                    // Example: a body of abc becomes "Bearer abc", the value ProductActivity later
                    // sends as its authorization header.
                    authorizationKey=("Bearer "+apiAuthorizationKey);
                    // Kept where the catalog screens read it.
                    AppSharedPreference.putString(getApplicationContext(), AppSharedPreference.PREF_KEY.AUTHORIZATION_KEY, authorizationKey);
                    Log.d("AUTHKEY","Authorization key received");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }


    /**
     * Fills the auth request with the fixed API user and password from ApiConstants.
     */
    private AuthRequest getAuthRequestDetails() {
        AuthRequest authRequest=new AuthRequest();
        authRequest.setUsername(ApiConstants.API_USER);
        authRequest.setPassword(ApiConstants.API_PASSWORD);

        return authRequest;
    }

    /**
     * Writes the count as text, so 0 shows as "0". initViews calls this with 0.
     */
    public void onSetCartItemCount(int cartItemCount){
        tvcartItemCount.setText(String.valueOf(cartItemCount));
    }

    /**
     * Home mode shows the title bar, and any other mode shows the header with the given text. The
     * search bar is hidden in both branches.
     */
    public void toggleToolBarItems(boolean isHome, String title) {
        if (isHome) {
            llTitle.setVisibility(View.VISIBLE);
            llHeader.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        } else {
            llHeader.setVisibility(View.VISIBLE);
            tvHeader.setText(title);
            llTitle.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        }
    }

    private void onLoadFragment() {
        navigateFragment(new HomeFragment());
    }

    private void registerListeners() {
        navView.setNavigationItemSelectedListener(this);
        ivNavigation.setOnClickListener(this);
        llCart.setOnClickListener(this);
        tvProduct.setOnClickListener(this);
        tvHome.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    /**
     * Each call replaces the container's fragment and records a back stack entry named by the
     * fragment's simple class name. getCurrentFragmentTag returns that name, and onBackPressed
     * compares it.
     */
    private void navigateFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * An open drawer takes the press and only closes. Otherwise back finishes the activity when
     * one entry is left or HomeFragment is on top, so the container is never popped empty.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        int count = getSupportFragmentManager().getBackStackEntryCount();
        String tag = getCurrentFragmentTag();

        // Example: HomeFragment with another entry on top gives count 2 and that entry's name, so
        // super pops back to HomeFragment. Pressing back again there finishes the activity.
        if (count == 1) {
            finish();
        } else if (tag.equalsIgnoreCase("HomeFragment")) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the name given to the top back stack entry. For fragments pushed through
     * navigateFragment, that is the fragment's simple class name.
     */
    private String getCurrentFragmentTag() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Make index point to top of back stack.
        int index = fragmentManager.getBackStackEntryCount() - 1;
        FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(index);
        return backEntry.getName();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true accepts the selection, so the item shows as selected, and nothing else
        // happens. The drawer entries are handled through onClick on their text views.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;

            // Unlike the drawer entries below, the cart entry does not close the drawer.
            case R.id.ll_cart:
                startActivity(new Intent(InitialActivity.this, MyCartActivity.class));
                break;
            case R.id.tv_product:
                startActivity(new Intent(getApplicationContext(), ProductListActivity.class));
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.tv_home:
                // Each tap pushes a further HomeFragment entry, so back on it finishes the
                // activity rather than popping to the earlier one.
                navigateFragment(new HomeFragment());
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.tv_login:
                startActivity(new Intent(InitialActivity.this, LogInActivity.class));
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.tv_register:
                startActivity(new Intent(InitialActivity.this, RegisterActivity.class));
                drawerLayout.closeDrawer(Gravity.START);
                break;
        }
    }
}
