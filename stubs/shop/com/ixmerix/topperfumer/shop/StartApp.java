/*
 * Starts the app here, where its host is Robolectric: the shop stand-in on a free loopback port,
 * then the activity of the manifest's launcher entry, and prints what the home screen shows.
 * Run it with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.ixmerix.topperfumer.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.utility.AppSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The test calls launch first, because the views it reads exist only after setup() has driven the
 * activity through creation, and the key only after waitFor sees it. text walks a view tree depth
 * first and drops empty texts, so a view with no TextView gives an empty string.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the shop stand-in and the launcher's activity, and waits for the stored key. */
    public static Activity launch() throws Exception {
        ShopServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        waitFor(() -> storedKey() != null);
        return activity;
    }

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String storedKey() {
        return AppSharedPreference.getString(RuntimeEnvironment.getApplication(),
                AppSharedPreference.PREF_KEY.AUTHORIZATION_KEY);
    }

    /** Runs the main looper until done holds, for ten seconds at the most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // After 400 rounds of 25 ms it gives up without failing, and the last idle still runs any
        // pending work.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        Activity home = launch();
        System.out.println("Started " + home.getClass().getSimpleName() + " against " + System.getProperty(ShopServer.BASE_URL_PROPERTY));
        System.out.println("Toolbar: " + text(home.findViewById(R.id.ll_title)) + (home.findViewById(R.id.ll_title).isShown() ? " (title row shown)" : ""));
        System.out.println("Cart badge: " + text(home.findViewById(R.id.tv_cart_item_Count)));
        System.out.println("Drawer: " + text(home.findViewById(R.id.nav_view)));
        System.out.println("Slides: " + ((ViewGroup) home.findViewById(R.id.slider)).getChildCount());
        System.out.println("Circular items: " + ((RecyclerView) home.findViewById(R.id.rv_circular_items)).getAdapter().getItemCount());
        System.out.println("Authorization key stored: " + (storedKey() != null ? "yes" : "no"));
    }

    /** The texts of a view and its children, joined by " | ". */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) {
                texts.append(texts.length() > 0 ? " | " : "").append(child);
            }
        }
        return texts.toString();
    }
}
