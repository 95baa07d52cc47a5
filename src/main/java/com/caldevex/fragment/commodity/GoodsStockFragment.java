/*
 * Shows the goods-stock page. It marks itself loaded without any request and wires one button that
 * opens MyWareHouseActivity through processClick.
 */
package com.caldevex.fragment.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.caldevex.activity.shopping.MyWareHouseActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.hj.R;

/**
 * 商品库存--fragment
 */

public class GoodsStockFragment extends BaseFragment {

    private Button btnGoWare;// 我的仓库
    /**
     * Reassigned on each button tap.
     */
    private Intent intent;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_goods_stock;
    }

    @Override
    public void initViews() {
        btnGoWare = findView(R.id.add_goods_go_my_ware);
    }

    @Override
    public void initListener() {
        btnGoWare.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Nothing is fetched, so the content is shown at once.
        mBaseLoadService.showSuccess();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.add_goods_go_my_ware:
                intent = new Intent(mActivity, MyWareHouseActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Nothing to reload, since this page sends no request.
     */
    @Override
    protected void onNetReload(View v) {

    }
}
