/*
 * Shows a list of categories, each row holding its own nested list of subcategories. For each
 * bound row, onBindViewHolder copies that category's subcategory list into a shared field, and
 * onSetUpRecyclerView wraps that list in a fresh SubCategoryAdapter on the row's inner
 * RecyclerView. Tapping a subcategory opens ProductActivity with the subcategory's id as an extra.
 */
package com.ixmerix.topperfumer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.activity.ProductActivity;
import com.ixmerix.topperfumer.listeners.CategoryListener;
import com.ixmerix.topperfumer.listeners.SubCategoryListener;
import com.ixmerix.topperfumer.model.Categories;
import com.ixmerix.topperfumer.model.SubCategory;
import com.ixmerix.topperfumer.utility.AppConstants;
import com.ixmerix.topperfumer.viewholder.CategoryVH;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryVH> {

    private Context context;
    private List<Categories> categoriesList;
    /**
     * Holds the subcategory list of whichever category was bound most recently; each bind
     * overwrites it and onSetUpRecyclerView reads it.
     */
    private List<SubCategory> subCategoryList=new ArrayList<>();
    private CategoryListener categoryListener;
    /**
     * Each bind that has subcategories replaces this with a new adapter, so it always points at
     * the last row that was set up.
     */
    private SubCategoryAdapter subCategoryAdapter;

    public CategoryAdapter(Context context, List<Categories> categoriesList, CategoryListener categoryListener) {
        this.context = context;
        this.categoriesList = categoriesList;
        this.categoryListener = categoryListener;
    }

    @NonNull
    @Override
    public CategoryVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category,viewGroup,false);
        return new CategoryVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryVH categoryVH, final int position) {
        final Categories categories=categoriesList.get(position);

        // Each bind starts with the nested list hidden, and tapping the row reveals it.
        categoryVH.rvSubCategory.setVisibility(View.GONE);
        categoryVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryVH.rvSubCategory.setVisibility(View.VISIBLE);
            }
        });



        // A null entry leaves the row's name text and inner adapter as they were.
        if(categories!=null)
        {
            if(categories.getName() !=null)
            {
                categoryVH.tvCategory.setText(categories.getName());
            }

            if(categories.getSubCategoryList()!=null)
            {
                // The field must be set before the call, because onSetUpRecyclerView reads it
                // rather than taking the list as an argument.
                subCategoryList=categories.getSubCategoryList();
                onSetUpRecyclerView(categoryVH.rvSubCategory,position);
            } else {
                // Clears the inner adapter so a recycled holder does not keep showing another
                // category's subcategories.
                categoryVH.rvSubCategory.setAdapter(null);
            }
        }
    }

    /**
     * Gives the inner list a vertical LinearLayoutManager and a new SubCategoryAdapter over the
     * current subCategoryList on every call.
     */
    private void onSetUpRecyclerView(RecyclerView recyclerView, int pos)
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        subCategoryAdapter=new SubCategoryAdapter(context, subCategoryList, new SubCategoryListener() {
            @Override
            public void onSubCategoryClick(SubCategory subCategory) {
                //Show Product List

                Intent intent=new Intent(context, ProductActivity.class);
                // The product screen receives the tapped subcategory's id under
                // AppConstants.SUB_CATEGORY_ID.
                intent.putExtra(AppConstants.SUB_CATEGORY_ID,subCategory.getId());
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(subCategoryAdapter);
        subCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }
}
