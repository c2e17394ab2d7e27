/*
 * Builds an ImageView from an asset and adds it to, or removes it from, the activity's decor view.
 * Both changes are posted to that view, so they run on its thread in the order they were posted,
 * and callers may request them from any thread.
 */
package com.piao.renyong.view;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import gamelib.util.LayoutUtil;

/**
 * A floating image from assets over the activity's decor view, sizeDp square, at pos.
 */
public class DrawableViewHolder {
    private final ViewGroup root;
    private final ImageView view;

    public DrawableViewHolder(Activity activity, String asset, int sizeDp, Point pos) {
        root = LayoutUtil.getDecorView(activity);
        view = new ImageView(activity);
        view.setImageBitmap(LayoutUtil.getBitMapFromAssets(activity, asset));
        // Only the size is in dp; the margins taken from pos are raw pixels.
        int size = LayoutUtil.dip2px(activity, sizeDp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = pos.x;
        params.topMargin = pos.y;
        view.setLayoutParams(params);
    }

    public void setOnClick(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void postShowView() {
        root.post(new Runnable() {
            @Override
            public void run() {
                // Adding a view that already has a parent would throw, so repeated shows add it
                // only once.
                if (null == view.getParent()) {
                    root.addView(view);
                }
            }
        });
    }

    public void postHideView() {
        root.post(new Runnable() {
            @Override
            public void run() {
                root.removeView(view);
            }
        });
    }
}
