/*
 * Stand-in for the image picker's preview screen (com.zzti.fengongge.imagepicker.PhotoPreviewActivity):
 * pages through the pictures given in the "pics" extra (a List<PhotoModel>), starting at the "position"
 * extra (int), with "n/total" on top; a tap closes it. The callers' "save" extra changes nothing here.
 */
package com.zzti.fengongge.imagepicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zzti.fengongge.imagepicker.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends Activity {

    private static final String KEY_PICS = "pics";
    private static final String KEY_POSITION = "position";

    private List<PhotoModel> pics;
    private TextView counter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        pics = extras == null ? null : (List<PhotoModel>) extras.getSerializable(KEY_PICS);
        if (pics == null) {
            pics = new ArrayList<PhotoModel>();
        }
        int position = extras == null ? 0 : extras.getInt(KEY_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        counter.setPadding(0, 24, 0, 0);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        if (position > 0 && position < pics.size()) {
            pager.setCurrentItem(position, false);
        }
        showCounter(pager.getCurrentItem());
    }

    private void showCounter(int position) {
        counter.setText(pics.isEmpty() ? "" : (position + 1) + "/" + pics.size());
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(PhotoPreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            String path = pics.get(position).getOriginalPath();
            if (path != null) {
                image.setImageBitmap(PhotoSelectorActivity.decodeSampled(path, size));
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
