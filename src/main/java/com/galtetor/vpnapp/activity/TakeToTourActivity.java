/*
 * Runs the onboarding tour: three Page entries, each a raw animation resource with a title and a
 * message, feed a TourPageAdapter in a ViewPager2 whose position a CircleIndicator3 shows. The get
 * started button stores statusDone as true and opens MainActivity as the root of a fresh task.
 */
package com.galtetor.vpnapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.Page;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.TourPageAdapter;

import prefs.PrefsManager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator3;

public class TakeToTourActivity extends AppCompatActivity implements View.OnClickListener {
    public CircleIndicator3 indicator;
    public ViewPager2 pager;
    /**
     * Holds this same instance, set in onCreate and used as the context for the adapter and the
     * intent.
     */
    public TakeToTourActivity activity;
    public AppCompatButton getStartedButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_to_tour);

        pager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        getStartedButton = findViewById(R.id.btnGetStarted);

        activity = this;
        ArrayList<Page> pagesData = new ArrayList<>();
        pagesData.add(new Page(R.raw.anim1, getResources().getString(R.string.strTourTitle1), getResources().getString(R.string.strTourMsg1)));
        pagesData.add(new Page(R.raw.anim2, getResources().getString(R.string.strTourTitle2), getResources().getString(R.string.strTourMsg2)));
        pagesData.add(new Page(R.raw.anim3, getResources().getString(R.string.strTourTitle3), getResources().getString(R.string.strTourMsg3)));

        TourPageAdapter tourPageAdapter = new TourPageAdapter(activity, pagesData);
        pager.setAdapter(tourPageAdapter);
        indicator.setViewPager(pager);
        getStartedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnGetStarted) {
            // A new PrefsManager is built on this context here only to reach its preferences
            // field.
            SharedPreferences.Editor editor = new PrefsManager(this).preferences.edit();
            editor.putBoolean("statusDone", true);
            // apply updates the in-memory value at once and writes to disk in the background.
            editor.apply();
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes the tour and every other activity in the task, so
            // back from MainActivity does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
