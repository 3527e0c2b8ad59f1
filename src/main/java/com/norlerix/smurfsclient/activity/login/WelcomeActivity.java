/*
 * Shows a two-page swipe guide and opens visitor mode when the start area on the second page is
 * tapped, closing itself on the way out.
 */
package com.norlerix.smurfsclient.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.VisitorMainActivity;
import com.norlerix.smurfsclient.adapter.ViewPagerAdapter;
import com.norlerix.smurfsclient.base.BaseActivity;

import java.util.ArrayList;

//功能：欢迎界面
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager; // android-support-v4中的滑动组件
    private ArrayList<View> views; // 每个页面图片布局
    private View view0, view1, view2, view3, view4;
    private LinearLayout btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
    }

    /**
     * Inflates the two guide layouts and hands them to ViewPagerAdapter in order, so page 0 is
     * guide_view1 and page 1 is guide_view2.
     */
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
        LayoutInflater inflater = LayoutInflater.from(WelcomeActivity.this);
        view1 = inflater.inflate(R.layout.guide_view1, null);
        view2 = inflater.inflate(R.layout.guide_view2, null);

        views = new ArrayList<View>();
        views.add(view1);
        views.add(view2);

        viewPager.setOnPageChangeListener(this);
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(adapter);

        // The start area is looked up in the inflated second page, not in the activity layout,
        // because it lives inside that pager page.
        btnStart = (LinearLayout) view2.findViewById(R.id.welcome_2);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, VisitorMainActivity.class);
                startActivity(intent);
                // finish takes the guide off the back stack, so pressing back in visitor mode does
                // not return here.
                finish();
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (arg0 == views.size() + 1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onPageSelected(int arg0) {
    }

}
