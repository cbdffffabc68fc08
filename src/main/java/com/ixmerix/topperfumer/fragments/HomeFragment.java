/*
 * Builds the home screen from hard-coded data: a banner slider of fixed image URLs, a fixed
 * mid-page image loaded with Glide, and a horizontal row of ten placeholder circular items.
 * onCreateView inflates the layout, and initViews finds the views and then sets up the row, the
 * slider and the image, in that order. Nothing is fetched from the API. The fragment must be
 * hosted by InitialActivity, because onResume casts its activity to that type.
 */
package com.ixmerix.topperfumer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.activity.InitialActivity;
import com.ixmerix.topperfumer.adapter.CircularItemAdapter;
import com.ixmerix.topperfumer.listeners.CircularItemListener;
import com.ixmerix.topperfumer.model.CircularItem;
import com.bumptech.glide.Glide;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements BaseSliderView.OnSliderClickListener, View.OnClickListener {

    /**
     * Declaration of variables
     */
    private View rootView;
    private RecyclerView rvCircularItems;
    private CircularItemAdapter circularItemAdapter;
    private SliderLayout slider;
    /**
     * Created once with the fragment and handed to the adapter. onGetData refills it in place
     * rather than replacing it, so the adapter keeps the same list object.
     */
    private List<CircularItem> circularItemList = new ArrayList<>();
    private ImageView ivHome;
    private TextView tvTitle, tvDes;

    /**
     * Declaration of Strings
     */
    ArrayList<String> bannerUrl = new ArrayList<>();
    int size = 6;

    /**
     * Runs each time the fragment comes back to the foreground, so toggleToolBarItems(true, "") is
     * applied on every resume. A host that is not InitialActivity throws ClassCastException here.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((InitialActivity) getActivity()).toggleToolBarItems(true, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        initViews();

        return rootView;
    }

    /**
     * The findViewById calls come first because every setup method below uses these fields;
     * running those methods earlier would hit null views.
     */
    private void initViews() {
        rvCircularItems = rootView.findViewById(R.id.rv_circular_items);
        slider = rootView.findViewById(R.id.slider);
        ivHome = rootView.findViewById(R.id.iv_home);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvDes = rootView.findViewById(R.id.tv_desc);

        onRecyclerViewToShowCircularItems();

        setUpSlider();
        setUpHomeImage();

        registerListeners();
    }

    private void setUpHomeImage() {
        // thumbnail(0.5f) makes Glide show a half-size version of the same image first while the
        // full image loads.
        Glide.with(getContext()).load("http://www.shop.example/pub/media/wysiwyg/midbanner.jpg")
                .thumbnail(0.5f)
                .into(ivHome);
    }

    private void setUpSlider() {
        bannerUrl.clear();
        bannerUrl.add("http://www.shop.example/pub/media/wysiwyg/store/banner01.png");
        bannerUrl.add("http://www.shop.example/pub/media/wysiwyg/store/banner01.png");
        bannerUrl.add("http://uat.cashpassport.com/1/Global/Graphics/DynamicBanner/LondonAtNight1000x300.jpg");

        // Adds one slide per URL, so duplicate URLs give duplicate slides. bannerUrl is cleared
        // first, so a rebuilt view gets the same three slides.
        for(int i = 0;i < bannerUrl.size();i++){
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .description("")
                    .image(bannerUrl.get(i))
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // getBundle() returns the bundle set on the line before. Each slide carries an empty
            // "extra" string.
            textSliderView.getBundle()
                    .putString("extra", "");
            slider.addSlider(textSliderView);
        }

        // Slides change with the Foreground2Background transformer, the indicator sits at the
        // bottom centre, and setDuration(4000) gives 4000 ms per slide when the slider cycles.
        slider.setPresetTransformer(SliderLayout.Transformer.Foreground2Background);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setDuration(4000);
    }

    private void registerListeners() {

    }

    /**
     * Sets a horizontal LinearLayoutManager and attaches an adapter over circularItemList, then
     * calls onGetData to fill that same list. Because the adapter is already in place, the notify
     * call in onGetData redraws it with the ten items.
     */
    private void onRecyclerViewToShowCircularItems() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCircularItems.setLayoutManager(linearLayoutManager);
        circularItemAdapter = new CircularItemAdapter(getContext(), circularItemList, new CircularItemListener() {
            @Override
            public void onCircularItemClick(int position) {

            }
        });
        rvCircularItems.setAdapter(circularItemAdapter);
        circularItemAdapter.notifyDataSetChanged();

        onGetData();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    private void onGetData() {
        // Fills the list with ten items titled "title0" to "title9", clearing it first, so a
        // rebuilt view shows the same ten.
        circularItemList.clear();
        for (int i = 0; i < 10; i++) {
            CircularItem ci = new CircularItem();
            ci.setTitle("title" + i);
            circularItemList.add(ci);
        }
        circularItemAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
    }
}
