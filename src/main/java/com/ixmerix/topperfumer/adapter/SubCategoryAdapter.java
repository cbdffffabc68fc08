/*
 * Shows a list of subcategory names and hands the tapped SubCategory to a SubCategoryListener.
 * CategoryAdapter creates one of these for each category row and nests it inside that row, and its
 * listener opens the product list.
 */
package com.ixmerix.topperfumer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.listeners.SubCategoryListener;
import com.ixmerix.topperfumer.model.SubCategory;
import com.ixmerix.topperfumer.viewholder.SubCategoryVH;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryVH> {

    private Context context;
    private List<SubCategory> subCategoryList;
    private SubCategoryListener subCategoryListener;

    public SubCategoryAdapter(Context context, List<SubCategory> subCategoryList, SubCategoryListener subCategoryListener) {
        this.context = context;
        this.subCategoryList = subCategoryList;
        this.subCategoryListener = subCategoryListener;
    }

    @NonNull
    @Override
    public SubCategoryVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sub_category,viewGroup,false);
        return new SubCategoryVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryVH subCategoryVH, int position) {
        // Declared final so the click handler below can capture the item bound to this row.
        final SubCategory subCategory=subCategoryList.get(position);

        if(subCategory!=null)
        {
            if(subCategory.getName() !=null)
            {
                subCategoryVH.tvSubCategory.setText(subCategory.getName());
            }
        }
        // The handler is attached outside the null check, so every row is clickable and a null
        // item is passed on as null.
        subCategoryVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if(subCategoryListener !=null)
                {
                    subCategoryListener.onSubCategoryClick(subCategory);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in; CategoryAdapter creates this adapter only when
        // that list is non-null.
        return subCategoryList.size();
    }
}
