/*
 * Shows a grid of local image files followed by one extra cell that shows an add icon. The photos
 * list holds file paths, and getItemCount always reports one more item than it has. bindPhoto
 * decides per position whether a cell is a decoded photo or the trailing add cell. Each cell's
 * root view stores its position as a tag, and the adapter itself handles clicks, passing that tag
 * to the registered OnPhotoClickListener.
 */
package com.albevik.growthcompass2.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albevik.growthcompass2.R;

import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter extends RecyclerView.Adapter<GridPhotoAdapter.ViewHolder> implements View.OnClickListener {
    private OnPhotoClickListener listener;
    /**
     * File paths decoded in order; index i here is adapter position i, and position photos.size()
     * is the add cell.
     */
    List<String> photos = new ArrayList<>();

    public interface OnPhotoClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        bindPhoto(viewHolder, pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public void setOnItemClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder inflateViewHolder(ViewGroup group, int type) {
        // Using the layout to display an item.
        View layout = LayoutInflater.from(group.getContext()).inflate(R.layout.item_grid_photo, group, false);
        ViewHolder viewHolder = new ViewHolder(layout);
        // One shared listener (this adapter) serves every cell; onClick tells cells apart only by
        // the position tag set in bindPhoto.
        layout.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * 绑定布局
     *
     * @param viewHolder ViewHolder
     * @param position   项位置
     */
    public void bindPhoto(ViewHolder viewHolder, int position) {
        // The tag must be rewritten on every bind because recycled views move to new positions;
        // onClick reads it back as an int.
        viewHolder.itemView.setTag(position);
        // Reset to VISIBLE first, since a recycled view may have been the hidden add cell.
        viewHolder.photoView.setVisibility(View.VISIBLE);
        if (position == photos.size()) {
            // With five photos the add cell is hidden, so the grid stops offering more; e.g. 5
            // photos gives 6 items, and position 5 is bound but GONE.
            if (position == photos.size() && photos.size() == 5) {
                viewHolder.photoView.setVisibility(View.GONE);
            }
            viewHolder.photoView.setImageResource(R.drawable.icon_addalbum);
        } else {
            // Decodes the full file synchronously on the bind call with no sampling.
            Bitmap bitmap = BitmapFactory.decodeFile(photos.get(position));
            viewHolder.photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {
        // Images plus one button item.
        return photos.size() + 1;
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped until setOnItemClickListener has been called.
        if (listener != null) {
            listener.onItemClick(view, (int) view.getTag());//通过tag将item位置传递出去
        }
    }
}
