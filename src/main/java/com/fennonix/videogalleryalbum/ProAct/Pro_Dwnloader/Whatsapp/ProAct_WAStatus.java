/*
 * Shows a screen with two tabs, whose pages are an ImagesFragment and a VideosFragment, with tab
 * titles taken from the pager adapter. onCreate inflates the layout, bindViews looks up the views
 * and wires the launch icon, then setupListeners wires the back icon, fills the pager and attaches
 * the tabs, so the views must be bound before the listeners are set. Both the back icon and the
 * system back key go through ExitHelper.confirmExit, and the activity finishes only inside that
 * callback. TabPagerAdapter keeps the pages and their titles in two parallel lists.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Whatsapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennonix.videogalleryalbum.R;

import base.BaseActivity;

import fragments.ImagesFragment;
import fragments.VideosFragment;

import app.nativeads.ExitHelper;

import java.util.ArrayList;
import java.util.List;

import app.session.AppLauncher;

public class ProAct_WAStatus extends BaseActivity
{

    public TabLayout tabLayout;
    public ImageView backButton;
    public ViewPager viewPager;
    public ImageView whatsAppButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wa_status);
        bindViews();
        setupListeners();
    }

    public final void bindViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backButton = findViewById(R.id.iv_back);

        whatsAppButton = findViewById(R.id.iv_whatsapp);
        whatsAppButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the package name to AppLauncher, which launches that app.
                AppLauncher.launchApp(ProAct_WAStatus.this, "com.whatsapp");

            }
        });
    }

    public final void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // setupWithViewPager builds one tab per page from the adapter's getPageTitle, so the
        // adapter is filled and set on the pager first.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }



    public final void setupViewPager(ViewPager viewPager)
    {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state and the other page stays started.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new ImagesFragment(), "Images");
        adapter.addFragment(new VideosFragment(), "Videos");
        viewPager.setAdapter(adapter);
        // A limit of one keeps the neighbouring page alive, so with two pages both fragments stay
        // created while the user swipes.
        viewPager.setOffscreenPageLimit(1);
    }
    @Override
    public void onBackPressed() {
        ExitHelper.confirmExit(this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean clicked) {
                finish();
            }
        });
    }
    public class TabPagerAdapter extends FragmentPagerAdapter
    {

        /**
         * Pages and titles share an index: addFragment appends to both lists together, so entry i
         * of each list belongs to page i.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, int behavior) {
            super(fm,behavior);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        // number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // fragment shown on the given page
        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to getCount() - 1 makes the list throw
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }

        // tab title of the given page
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
