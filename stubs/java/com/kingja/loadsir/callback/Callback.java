// Stand-in for LoadSir (com.kingja.loadsir.callback.Callback): a status page (empty, error, ...) that a LoadService can show in place of the content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A subclass names its layout in onCreateView(). One instance is registered with LoadSir; every
 * LoadLayout inflates its own view from it.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /**
     * Inflates the status view into parent (not attached); a tap on it calls the reload listener.
     * Used by LoadLayout.
     */
    public View inflateView(Context context, ViewGroup parent, final OnReloadListener onReloadListener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        return view;
    }
}
