/*
 * Fills a list view with one row per PartBean, showing its name, OE code and picture number beside
 * an icon, and reports icon taps to a listener. getView inflates a row only when no recycled view
 * is passed in. It caches the row's child views in a ViewHolder stored as the view's tag, so later
 * calls only rebind the text. The click listener is optional and is read at tap time, so it can be
 * set before or after rows are drawn.
 */
package com.caldevex.adapter.epc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldevex.bean.epc.PartBean;
import com.caldevex.hj.R;

import java.util.List;

public class EPCPartsAdapter extends BaseAdapter {

    private List<PartBean> mList;
    private Context mContext;
    /**
     * Typed as HotAdapter's callback interface, so callers must pass that type to
     * setOnItemClickLitener; while it is null, icon taps are ignored.
     */
    private HotAdapter.OnItemClickLitener mOnItemClickLitener;

    public EPCPartsAdapter(Context mContext, List<PartBean> list) {
        this.mList = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so an id follows the slot rather than the part if
        // the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_parts, null);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.item_part_img);
            viewHolder.textName = (TextView) view.findViewById(R.id.item_part_text_name);
            viewHolder.textOECode = (TextView) view.findViewById(R.id.item_part_text_oe_name);
            viewHolder.textImgCode = (TextView) view.findViewById(R.id.item_part_text_img_code);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every bind loads the same bundled launcher icon; no image is taken from the part itself.
        Glide.with(mContext).load(R.mipmap.ic_launcher).into(viewHolder.imageView);
        viewHolder.textName.setText(mList.get(i).getOeName());
        viewHolder.textOECode.setText("OE号："+mList.get(i).getOe());
        viewHolder.textImgCode.setText("原厂图号："+mList.get(i).getOePicNo());
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(view, i);
                }
            }
        });
        return view;
    }

    public void setOnItemClickLitener(HotAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView textName;
        private TextView textOECode;
        private TextView textImgCode;
    }

    public interface OnItemClickLitener {  // 回调接口
        void onItemClick(View view, int position);

    }
}
