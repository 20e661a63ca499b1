package com.galtetor.vpnapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.m_2;
import androidx.viewpager2.widget.ViewPager2;

import com.galtetor.vpnapp.R;

import f.g_2;

import app.ui.FragmentPageAdapter;

import fragments.ServerListFragment;

import java.util.ArrayList;

/**
 * Hosts the server list as the only page of a ViewPager2.
 */
public class SelectServersActivity extends g_2 implements View.OnClickListener {
    public ImageView backImage;
    public ViewPager2 pager;

    @Override
    public void onBackPressed() {
        // overridePendingTransition has to follow finish() directly for the slide animation to
        // apply to this exit.
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_servers);

        pager = findViewById(R.id.viewPager);
        backImage = findViewById(R.id.imgBack);
        // The pager shows these fragments in list order. This screen gives it exactly one.
        ArrayList<m_2> fragments = new ArrayList<>();
        fragments.add(new ServerListFragment());
        FragmentPageAdapter adapter = new FragmentPageAdapter(this, fragments);
        pager.setAdapter(adapter);
        // Click Events.
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

}
