/*
 * Robolectric tests of the category list, product list and product details screens, answered over
 * HTTP by ShopServer from its catalog data. Helpers start each screen straight from an intent with
 * the extras it reads, after launch() has stored a shop key. Answers arrive from another thread,
 * so each check first waits with waitFor for rows or a change in visibility. Tests that change the
 * server's accounts or catalog put them back in finally blocks, because one server serves every
 * test in the run.
 */
package com.ixmerix.topperfumer;

import static com.ixmerix.topperfumer.AppTest.tap;
import static com.ixmerix.topperfumer.AppTest.text;
import static com.ixmerix.topperfumer.shop.StartApp.launch;
import static com.ixmerix.topperfumer.shop.StartApp.start;
import static com.ixmerix.topperfumer.shop.StartApp.storedKey;
import static com.ixmerix.topperfumer.shop.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixmerix.topperfumer.activity.InitialActivity;
import com.ixmerix.topperfumer.activity.MyCartActivity;
import com.ixmerix.topperfumer.activity.ProductActivity;
import com.ixmerix.topperfumer.activity.ProductDetailsActivity;
import com.ixmerix.topperfumer.activity.ProductListActivity;
import com.ixmerix.topperfumer.shop.ShopServer;
import com.ixmerix.topperfumer.utility.AppSharedPreference;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Categories, product lists and product details, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /** Waits until the list shows rows, and gives the text of each row's view of that id. */
    private static String rows(RecyclerView list, int id) throws Exception {
        // Only rows that are laid out count, so a long list gives the texts of the visible rows,
        // not of every adapter item.
        waitFor(() -> list.getChildCount() > 0);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row whose own id matches is the text view itself; otherwise the text view is found
            // inside the row. Texts are joined with commas, for example "Women,Men".
            texts.append(i > 0 ? "," : "").append(((TextView) (row.getId() == id ? row : row.findViewById(id))).getText());
        }
        return texts.toString();
    }

    private static ProductActivity products(String extra, String value) throws Exception {
        launch();
        // The extra picks what the screen lists: sub_category_id with an id for one subcategory,
        // or the "0" extra for all items.
        return start(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra(extra, value));
    }

    /**
     * Does not wait for a load, so the failure test can open skus whose details never show.
     */
    private static ProductDetailsActivity open(String sku) throws Exception {
        launch();
        return start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("product_sku", sku).putExtra("product_name", sku));
    }

    private static ProductDetailsActivity details(String sku) throws Exception {
        ProductDetailsActivity details = open(sku);
        // The detail block turns visible once the product has loaded.
        waitFor(() -> details.findViewById(R.id.ll_product_detail).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void categoriesShowSubCategoriesThatOpenTheirProducts() throws Exception {
        Activity home = launch();
        Activity list = tap(home, home.findViewById(R.id.tv_product));
        RecyclerView categories = list.findViewById(R.id.rv_categories);

        // The categories are the children of the store root, in the order of the server's catalog.
        assertEquals("Women,Men", rows(categories, R.id.tv_category));
        View women = categories.getChildAt(0);
        RecyclerView subCategories = women.findViewById(R.id.rv_sub_categories);
        // Subcategories start hidden; clicking the category row shows and fills them.
        assertEquals(View.GONE, subCategories.getVisibility());
        women.performClick();
        assertEquals("Floral,Oriental", rows(subCategories, R.id.tv_sub_category));

        subCategories.getChildAt(0).performClick();
        Intent floral = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), floral.getComponent().getClassName());
        // The subcategory id travels as text, "5" for Floral, as SubCategory keeps it.
        assertEquals("5", floral.getStringExtra("sub_category_id"));
        list.findViewById(R.id.tv_all_items).performClick();
        // All items marks itself with an extra named "0" whose value is "0", as products("0", "0")
        // does.
        assertEquals("0", shadowOf(list).getNextStartedActivity().getStringExtra("0"));
    }

    @Test
    public void subCategoryListsItsProductsInAGridOrAList() throws Exception {
        ProductActivity products = products("sub_category_id", "5");
        RecyclerView list = products.findViewById(R.id.rv_product);

        assertEquals("Rose Eau de Parfum,Jasmine Eau de Toilette", rows(list, R.id.tv_product_name));
        // In a list row the currency comes first with no space, "AED250", while the details screen
        // shows "AED 250".
        assertEquals("AED250", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, products.findViewById(R.id.pb_load).getVisibility());
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // iv_grid switches to a linear list and swaps which toggle icon shows; iv_linear switches
        // back.
        products.findViewById(R.id.iv_grid).performClick();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.VISIBLE, products.findViewById(R.id.iv_linear).getVisibility());
        assertEquals(View.GONE, products.findViewById(R.id.iv_grid).getVisibility());
        products.findViewById(R.id.iv_linear).performClick();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // Changing the layout manager lays the rows out again, so the test waits for both before
        // tapping the second.
        waitFor(() -> list.getChildCount() == 2);

        Activity details = tap(products, list.getChildAt(1).findViewById(R.id.iv_product));
        assertTrue(details instanceof ProductDetailsActivity);
        // The tapped card passes its product's sku, and the new screen titles itself with the
        // product's name.
        assertEquals("jasmine-edt", details.getIntent().getStringExtra("product_sku"));
        assertEquals("Jasmine Eau de Toilette", text(details, R.id.tv_title));
    }

    @Test
    public void emptySubCategoryShowsTheErrorText() throws Exception {
        // The search for subcategory 8 returns an empty items array; the screen then shows
        // tv_error and sets no adapter.
        ProductActivity products = products("sub_category_id", "8");
        waitFor(() -> products.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, products.findViewById(R.id.tv_error).getVisibility());
        assertNull(((RecyclerView) products.findViewById(R.id.rv_product)).getAdapter());
    }

    @Test
    public void allItemsListsAttributeSetFour() throws Exception {
        ProductActivity products = products("0", "0");

        // ShopServer returns matches in the order of its products array, so this order is the
        // catalog's.
        assertEquals("Rose Eau de Parfum,Jasmine Eau de Toilette,Amber Night,Oud Intense",
                rows(products.findViewById(R.id.rv_product), R.id.tv_product_name));
        assertEquals("All Items", text(products, R.id.tv_title));
    }

    @Test
    public void detailsShowTheProductAndBuyNowOpensTheCart() throws Exception {
        ProductDetailsActivity details = details("rose-edp");

        assertEquals("Rose Eau de Parfum", text(details, R.id.tv_product_name));
        assertEquals("AED 250", text(details, R.id.tv_product_price));
        assertEquals("A soft rose scent.", text(details, R.id.tv_product_description));
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.slider)).getChildCount());
        assertEquals(4.0f, ((RatingBar) details.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals(8, ((RecyclerView) details.findViewById(R.id.rv_related_products)).getAdapter().getItemCount());
        // rose-edp is in stock, so add to cart shows and the out-of-stock label is hidden.
        // jasmine-edt, below, is the opposite and also hides buy now.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_add_to_cart).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_out_of_stock).getVisibility());

        assertTrue(tap(details, details.findViewById(R.id.tv_buy_now)) instanceof MyCartActivity);
        details.findViewById(R.id.iv_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void outOfStockShowsOnlyOutOfStock() throws Exception {
        ProductDetailsActivity details = details("jasmine-edt");

        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_out_of_stock).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_add_to_cart).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_buy_now).getVisibility());
    }

    /** Opens a screen, waits until it stops loading, and gives the message shown, if any. */
    private static String failure(Callable<Activity> opening) throws Exception {
        // Shown toasts stay recorded, so clearing them first keeps an earlier call's message from
        // being returned.
        ShadowToast.reset();
        Activity screen = opening.call();
        // The progress bar going away marks the end of the load, failed or not.
        waitFor(() -> screen.findViewById(R.id.pb_load).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.pb_load).getVisibility());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void failedLoadsStopTheProgressBarAndSaySo() throws Exception {
        ShopServer shop = ShopServer.start();
        String failed = "Could not load, please try again";
        // no-such-sku is not in the catalog, so the product call gets a 404.
        assertEquals(failed, failure(() -> open("no-such-sku")));
        // put gives back the old password, which finally restores. With admin's password changed
        // the details load fails, because that screen signs in as admin for its own token.
        String password = shop.accounts.put("admin", "another password");
        try {
            assertEquals(failed, failure(() -> open("rose-edp")));
        } finally {
            shop.accounts.put("admin", password);
        }
        launch();
        // The server never issued "expired", so the product search sent with this key gets a 401.
        AppSharedPreference.putString(RuntimeEnvironment.getApplication(), AppSharedPreference.PREF_KEY.AUTHORIZATION_KEY, "Bearer expired");
        assertEquals(failed, failure(() -> start(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("0", "0"))));
    }

    @Test
    public void emptyCategoryTreeAndProductWithoutAttributesShowWhatThereIs() throws Exception {
        ShopServer shop = ShopServer.start();
        JsonObject root = shop.catalog.getAsJsonObject("categories");
        // The stores are swapped for an empty array, so the category tree has no store root; the
        // removed element is kept to put back.
        JsonElement stores = root.remove("children_data");
        root.add("children_data", new JsonArray());
        try {
            launch();
            // Counting requests first lets the test wait for the category call. The sleep and idle
            // then let the answer reach the main thread, since no view change marks its arrival.
            int requests = shop.log.size();
            ProductListActivity list = start(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class));
            waitFor(() -> shop.log.size() > requests);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // With no store root the screen sets no adapter and does not crash.
            assertNull(((RecyclerView) list.findViewById(R.id.rv_categories)).getAdapter());
        } finally {
            root.add("children_data", stores);
        }

        ProductDetailsActivity vial = details("sample-vial");
        assertEquals("Sample Vial", text(vial, R.id.tv_product_name));
        // sample-vial has no custom attributes, so its description is empty text, and buy now
        // still shows.
        assertEquals("", text(vial, R.id.tv_product_description));
        assertEquals(View.VISIBLE, vial.findViewById(R.id.tv_buy_now).getVisibility());
    }

    @Test
    public void wrongPasswordStoresNoKeyAndTheCatalogRequestsNothing() throws Exception {
        ShopServer shop = ShopServer.start();
        // With demo_user's password changed, the launcher screen's token request is refused.
        String password = shop.accounts.put("demo_user", "another password");
        try {
            int requests = shop.log.size();
            start(new Intent(RuntimeEnvironment.getApplication(), InitialActivity.class));
            waitFor(() -> shop.log.size() > requests);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // A refused sign-in stores no key, so storedKey gives null.
            assertNull(storedKey());

            ProductListActivity list = start(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class));
            ProductActivity products = start(new Intent(list, ProductActivity.class).putExtra("0", "0"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // Only the refused token request reached the server; without a key, neither catalog
            // screen sends a request.
            assertEquals(requests + 1, shop.log.size());
            assertNull(((RecyclerView) list.findViewById(R.id.rv_categories)).getAdapter());
            // The product screen still hides its progress bar when it has no key.
            assertEquals(View.GONE, products.findViewById(R.id.pb_load).getVisibility());
        } finally {
            shop.accounts.put("demo_user", password);
        }
    }
}
