/*
 * Hosts the server list screen: a ViewPager2 backed by a FragmentPageAdapter that holds a single
 * ServersFragment, plus a back image that finishes the screen with a slide transition.
 */
package com.galtetor.vpnapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.galtetor.vpnapp.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.FragmentPageAdapter;

import fragments.ServersFragment;

import java.util.ArrayList;

public class SelectServersActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backImage;
    public ViewPager2 pager;

    /**
     * super is not called; the screen finishes directly and the default exit animation is replaced
     * by the slide pair.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_servers);

        pager = findViewById(R.id.viewPager);
        backImage = findViewById(R.id.imgBack);
        // The pager gets exactly one page here, so there is nothing to swipe between.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ServersFragment());
        FragmentPageAdapter adapter = new FragmentPageAdapter(this, fragments);
        pager.setAdapter(adapter);
        // Click Events.
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is given this listener, so other ids are ignored.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

}
