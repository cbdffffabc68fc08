/*
 * Shows a list of circular tiles inflated from row_circular_items and reports taps on each tile's
 * container to a CircularItemListener, identified by position. Binding puts no content into the
 * row; it only attaches the click handler.
 */
package com.ixmerix.topperfumer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerix.topperfumer.R;
import com.ixmerix.topperfumer.listeners.CircularItemListener;
import com.ixmerix.topperfumer.model.CircularItem;
import com.ixmerix.topperfumer.viewholder.CircularItemVH;

import java.util.List;

public class CircularItemAdapter extends RecyclerView.Adapter<CircularItemVH> {

    private Context context;
    private List<CircularItem> circularItemList;
    private CircularItemListener circularItemListener;

    public CircularItemAdapter(Context context, List<CircularItem> circularItemList, CircularItemListener circularItemListener) {
        this.context = context;
        this.circularItemList = circularItemList;
        this.circularItemListener = circularItemListener;
    }

    @NonNull
    @Override
    public CircularItemVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_circular_items,viewGroup,false);
        return new CircularItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CircularItemVH circularItemVH, final int position) {
        CircularItem circularItem=circularItemList.get(position);

        circularItemVH.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, in which case taps are ignored.
                if(circularItemListener !=null)
                {
                    // Passes the adapter position captured at bind time, so a tap on the third row
                    // gives the listener 2.
                    circularItemListener.onCircularItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list passed to the constructor, so that list must not be
        // null.
        return circularItemList.size();
    }
}
