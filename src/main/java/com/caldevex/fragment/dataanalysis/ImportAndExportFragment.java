/*
 * Fragment for one page of a report pager. newInstance stores the page index in the arguments, and
 * onCreateView only inflates a fixed layout.
 */
package com.caldevex.fragment.dataanalysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevex.hj.R;

/**
 * 进销存汇总报表的一页（type 为页序号）。没有对应的服务接口，只显示空页。
 */
public class ImportAndExportFragment extends Fragment {

    /**
     * Putting type in the arguments Bundle, not in a field, keeps it across recreation of the
     * fragment. onCreateView does not read it.
     */
    public static ImportAndExportFragment newInstance(int type) {
        ImportAndExportFragment fragment = new ImportAndExportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_import_export, container, false);
    }
}
