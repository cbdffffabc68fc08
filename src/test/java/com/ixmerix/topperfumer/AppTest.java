/*
 * Robolectric tests that start at the launcher screen and move through home, the drawer, the cart
 * and checkout, and the login and register screens. After each tap the test takes the intent the
 * tapped activity recorded as started and passes it to StartApp.start, which gives back the
 * activity that intent asks for. Screens that fill after starting are polled with waitFor. tap and
 * text are package-visible because CatalogTest uses them too.
 */
package com.ixmerix.topperfumer;

import static com.ixmerix.topperfumer.shop.StartApp.launch;
import static com.ixmerix.topperfumer.shop.StartApp.start;
import static com.ixmerix.topperfumer.shop.StartApp.storedKey;
import static com.ixmerix.topperfumer.shop.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmerix.topperfumer.activity.CheckOutActivity;
import com.ixmerix.topperfumer.activity.InitialActivity;
import com.ixmerix.topperfumer.activity.LogInActivity;
import com.ixmerix.topperfumer.activity.MyCartActivity;
import com.ixmerix.topperfumer.activity.ProductListActivity;
import com.ixmerix.topperfumer.activity.RegisterActivity;
import com.ixmerix.topperfumer.activity.SuccessActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen, the drawer, and the cart, checkout and account screens, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Taps a view and starts the activity that the tap asks for. */
    static <T extends Activity> T tap(Activity activity, View view) throws Exception {
        view.performClick();
        // Robolectric only records started intents; when the tap started nothing, this is null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return start(intent);
    }

    /** Draws the screen frame by frame for a second, as a device does while a view animates. */
    static void drawFrames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out;
        // createBitmap needs a positive width and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms move the main looper's clock 960 ms, and drawing after each step
        // lets views that animate while drawing take their next step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /**
     * Fails with a NullPointerException if the id is not on the current layout, and with a
     * ClassCastException if that view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsHomeAndStoresTheShopToken() throws Exception {
        Activity home = launch();

        assertTrue(home instanceof InitialActivity);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_header).getVisibility());
        assertEquals("0", text(home, R.id.tv_cart_item_Count));
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.slider)).getChildCount());
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.rv_circular_items)).getAdapter().getItemCount());
        // The key is stored with its Bearer prefix; \w+ fits ShopServer's tokens, which are UUIDs
        // with the dashes removed.
        assertTrue(storedKey().matches("Bearer \\w+"));

        // Back to the first Home from the back stack rebuilds its view with the same items.
        home.findViewById(R.id.tv_home).performClick();
        // The fragment change is committed on the main looper, so idling runs it before the back
        // stack is popped.
        shadowOf(Looper.getMainLooper()).idle();
        ((InitialActivity) home).getSupportFragmentManager().popBackStackImmediate();
        // These are the same counts as at launch, 3 slides and 10 items, so a rebuilt view with
        // items added twice or lost fails here.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.slider)).getChildCount());
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.rv_circular_items)).getAdapter().getItemCount());
    }

    @Test
    public void drawerOpensEachScreenAndBackOnHomeCloses() throws Exception {
        Activity home = launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer);

        // The same button opens and closes the drawer. isDrawerOpen turns true only once the slide
        // ends, which is why drawFrames runs after each tap.
        home.findViewById(R.id.iv_navigation).performClick();
        drawFrames(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.findViewById(R.id.iv_navigation).performClick();
        drawFrames(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        assertTrue(tap(home, home.findViewById(R.id.tv_product)) instanceof ProductListActivity);
        assertTrue(tap(home, home.findViewById(R.id.tv_login)) instanceof LogInActivity);
        assertTrue(tap(home, home.findViewById(R.id.tv_register)) instanceof RegisterActivity);
        assertTrue(tap(home, home.findViewById(R.id.ll_cart)) instanceof MyCartActivity);

        home.findViewById(R.id.tv_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap on Home gives two back-stack entries, so the Home added at launch is on the
        // stack as well.
        assertEquals(2, ((InitialActivity) home).getSupportFragmentManager().getBackStackEntryCount());
        // Back on Home finishes the activity even though entries remain on the back stack.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void cartChecksOutToSuccess() throws Exception {
        Activity home = launch();
        Activity cart = tap(home, home.findViewById(R.id.ll_cart));
        RecyclerView rows = cart.findViewById(R.id.rv_my_cart);
        // Waiting for five row views, not just an adapter, lets getChildAt(2) below find a bound
        // row.
        waitFor(() -> rows.getChildCount() == 5);

        assertEquals(5, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(2);
        assertEquals("Product 2", ((TextView) row.findViewById(R.id.tv_p_name)).getText().toString());
        assertEquals("1002AED", ((TextView) row.findViewById(R.id.tv_p_price)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.tv_p_qty)).getText().toString());

        Activity checkOut = tap(cart, cart.findViewById(R.id.tv_checkout));
        assertTrue(checkOut instanceof CheckOutActivity);
        Activity success = tap(checkOut, checkOut.findViewById(R.id.tv_checkout));
        assertTrue(success instanceof SuccessActivity);
        assertEquals("Your order has been placed", screenText(success));

        checkOut.findViewById(R.id.iv_back).performClick();
        cart.findViewById(R.id.iv_back).performClick();
        // Robolectric does not destroy activities by itself, so isFinishing is what shows that
        // each back click took effect.
        assertTrue(checkOut.isFinishing());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void loginAndRegisterShowTheirScreens() throws Exception {
        Activity home = launch();

        assertEquals("Login", screenText(tap(home, home.findViewById(R.id.tv_login))));
        assertEquals("Register", screenText(tap(home, home.findViewById(R.id.tv_register))));
    }

    /** The text of a screen whose layout is one text. */
    private static String screenText(Activity activity) {
        // android.R.id.content holds the layout given to setContentView, so its first child is
        // that layout's root, which here must be one TextView.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
