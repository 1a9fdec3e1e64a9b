/*
 * Shows a static screen: on creation it runs the base activity setup and inflates the coming-soon
 * layout, with nothing else.
 */
package com.fennonix.videogalleryalbum.ProAct;

import android.os.Bundle;

import com.fennonix.videogalleryalbum.R;

import base.BaseActivity;

public class ProAct_Comingsoon extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
    }
}
