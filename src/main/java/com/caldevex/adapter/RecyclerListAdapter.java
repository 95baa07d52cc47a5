/*
 * Shows an editable strip of at most ten images held as local file paths or network URLs. While
 * fewer than ten are held, one extra trailing row acts as an add-image tile. Image rows load
 * through Picasso and offer top, replace and delete buttons, and every tap goes to the
 * OnItemClickLitener callbacks with the row's bound position. Drag and swipe arrive through the
 * ItemTouchHelperAdapter methods, which swap or remove entries in mItems in place and then refresh
 * the whole list. The list passed to the constructor is used directly, so these changes also alter
 * the caller's list.
 */
package com.caldevex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldevex.hj.R;
import com.caldevex.ui.helper.ItemTouchHelperAdapter;
import com.caldevex.ui.helper.ItemTouchHelperViewHolder;
import com.caldevex.ui.helper.OnStartDragListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    private List<String> mItems = new ArrayList<>();
    private final OnStartDragListener mDragStartListener;
    private OnItemClickLitener mOnItemClickLitener;
    private Activity mActivity;

    /**
     * The caller's list becomes mItems without copying, so onItemMove and onItemDismiss reorder
     * and shrink that same list.
     */
    public RecyclerListAdapter(Activity activity,OnStartDragListener dragLlistener, List<String> List) {
        mDragStartListener = dragLlistener;
        mActivity = activity;
        mItems = List;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_commodity_deta_img, parent, false);

        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // With 4 images, getItemCount is 5, so position 4 equals the list size and becomes the add
        // tile. The else branch indexes mItems, so it only runs for real image positions 0 to 3.
        if (position == mItems.size() && position < 10) { //当position是最后一条的时候，加载添加图片图标
            holder.bomLin.setVisibility(View.GONE);
            holder.handleView.setVisibility(View.GONE);
            holder.btnView.setVisibility(View.VISIBLE);
        } else { //否则加载显示图片
            holder.bomLin.setVisibility(View.VISIBLE);
            holder.handleView.setVisibility(View.VISIBLE);
            holder.btnView.setVisibility(View.GONE);
            // Entries without the network prefix are treated as filesystem paths and loaded from a
            // File. Entries with it go to Picasso as URL strings. Both cases show the default
            // image while loading and if loading fails.
            if (mItems.get(position).indexOf("http://jms") < 0) {//本地图片
                Picasso.with(mActivity).load(new File(mItems.get(position))).
                        placeholder(R.drawable.defult_img).
                        error(R.drawable.defult_img)
                        .into(holder.handleView);
            } else {//网络图片
                Picasso.with(mActivity).load(mItems.get(position)).
                        placeholder(R.drawable.defult_img).
                        error(R.drawable.defult_img)
                        .into(holder.handleView);
            }
        }
        // This check runs for every row, including the add tile: with an empty list the add tile
        // is at position 0 and its top button is hidden.
        if (position == 0) { //第一张不显示置顶按钮
            holder.btnTop.setVisibility(View.GONE);
        } else { //否则显示置顶按钮
            holder.btnTop.setVisibility(View.VISIBLE);
        }
        // Every handler uses the position captured at this bind. That is why removals and moves
        // below finish with a full data-set refresh that rebinds each row with its current
        // position.
        holder.btnView.setOnClickListener(new View.OnClickListener() { //点击监听
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onBomAddImg(holder.btnView, position);
                }
            }
        });
        holder.btnTop.setOnClickListener(new View.OnClickListener() { //置顶监听
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onTopImg(holder.btnView, position);
                }
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() { //删除监听
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onDelete(holder.btnView, position);
                }
            }
        });
        holder.btnReplace.setOnClickListener(new View.OnClickListener() { //替换图片监听
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onAddImg(holder.btnView, position);
                }
            }
        });
    }

    /**
     * The view holder is not used. Both overloads remove the entry and refresh the same way. The
     * full refresh after notifyItemRemoved rebinds the rows that shifted. For example, deleting
     * position 0 of three images moves the second image to position 0, where its top button must
     * become hidden. Dropping from ten to nine images keeps the count at ten because the add tile
     * comes back.
     */
    @Override
    public void onItemDismiss(int position, RecyclerView.ViewHolder viewHolder) {
        mItems.remove(position);
        //删除这个位置后所有图片向前一位置平移，这个方法只修改list集合的位置数据，但是recyclerview的数据依然没有刷新，如果所ui数据刷新需要通过下面两个方法
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * This overload does the same work as the one above without a view holder, for removals not
     * started by a swipe.
     */
    public void onItemDismiss(int position) {
        mItems.remove(position);
        //删除这个位置后所有图片向前一位置平移，这个方法只修改list集合的位置数据，但是recyclerview的数据依然没有刷新，如果所ui数据刷新需要通过下面两个方法
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves are applied as pairwise swaps, so a drag across several rows reaches its target
        // one step at a time.
        Collections.swap(mItems, fromPosition, toPosition);//交换两个位置的数据
        notifyItemMoved(fromPosition, toPosition);//交换两个位置的视图position
        //因为recyclerview的视图刷新需要延迟而产生的bug，所以这里延迟刷新一下全部数据
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                notifyDataSetChanged();
            }
        };
        handler.postDelayed(runnable, 500);
        return true;
    }

    @Override
    public int getItemCount() {
        // Three images give 4 rows, the last being the add tile. Ten or more give exactly the list
        // size, and no add tile is shown.
        return mItems.size() < 10 ? mItems.size() + 1 : mItems.size(); //当数据没有满的时候，长度+1，加载最后一位的添加图标
    }

    /**
     * Holds one row's buttons, image and bottom bar. The selected and cleared callbacks recolor
     * the row background while it is being dragged or swiped.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements
            ItemTouchHelperViewHolder {
        public final Button btnTop;
        public final Button btnReplace;
        public final Button btnDelete;
        public final ImageView handleView;
        public final Button btnView;
        private LinearLayout bomLin;

        public ItemViewHolder(View itemView) {
            super(itemView);
            btnTop = (Button) itemView.findViewById(R.id.item_commodity_details_btn_top);
            btnReplace = (Button) itemView.findViewById(R.id.item_commodity_details_btn_replace);
            btnDelete = (Button) itemView.findViewById(R.id.item_commodity_details_btn_delete);
            handleView = (ImageView) itemView.findViewById(R.id.item_commodity_details_img);
            bomLin = (LinearLayout) itemView.findViewById(R.id.item_commodity_details_bom_lin);
            btnView = (Button) itemView.findViewById(R.id.item_commodity_details_bom_btn);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY); //当图片选中的时候更改item的背景颜色
        }

        @Override
        public void onItemClear() {
            // The value 0 is a fully transparent color, so the row's own background shows again
            // after a drag ends.
            itemView.setBackgroundColor(0); //重置背景色
        }
    }

    /**
     * Passing null disables all four row button callbacks, because each handler checks the field
     * at click time.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) { //item里面控件点击监听回调
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onTopImg(View view, int position);

        void onAddImg(View view, int position);

        void onBomAddImg(View view, int position);

        void onDelete(View view, int posttion);
    }
}
