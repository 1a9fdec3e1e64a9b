/*
 * Runs a gender choice screen. Tapping the male or female image stores 1 or 2 in selectedGender
 * and swaps both images to show the choice. Either next control moves on to ProAct_Age only after
 * a choice has been made, going through an ExitHelper interstitial first. Without a choice, a
 * short toast appears and the screen stays. Back, from the image or the system key, goes through
 * ExitHelper.confirmExit.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;
import base.BaseActivity;

public class ProAct_Gender extends BaseActivity
{

    public ImageView maleImage, femaleImage, nextImage, backImage, extraImage;

    /**
     * 0 means nothing chosen, 1 male, 2 female. The next handlers only test against 0, so any
     * other nonzero value would also let the user go on.
     */
    public int selectedGender = 0;

    public final void bindViews()
    {
        maleImage = findViewById(R.id.gender_male_image);
        femaleImage = findViewById(R.id.gender_female_image);

        nextImage = findViewById(R.id.gender_next_image);
        backImage = findViewById(R.id.gender_back_image);
        extraImage = findViewById(R.id.gender_extra_image);
    }

    public final void setListeners()
    {
        backImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        maleImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedGender = 1;
                // Both images are set on every tap, so exactly one shows as selected. Tapping male
                // twice simply keeps the value 1.
                maleImage.setImageResource(R.drawable.male_selected);
                femaleImage.setImageResource(R.drawable.female_unselected);
            }
        });

        femaleImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedGender = 2;
                maleImage.setImageResource(R.drawable.male_unselected);
                femaleImage.setImageResource(R.drawable.female_selected);
            }
        });

        nextImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With selectedGender still 0, no interstitial is shown and the activity stays
                // open.
                if (selectedGender != 0)
                {
                    ExitHelper.showInterstitial(ProAct_Gender.this, new ExitHelper.ExitCallback()
                    {
                        @Override
                        public void onAdClosed(boolean clicked)
                        {
                            startActivity(new Intent(ProAct_Gender.this, ProAct_Age.class));

                            // Finishing after the start removes this screen, so going back from
                            // ProAct_Age does not return to the gender choice.
                            finish();
                        }
                    });
                }
                else
                {
                    Toast.makeText(ProAct_Gender.this, "Select Gender", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This button is looked up here rather than in bindViews. Its handler copies the nextImage
        // logic, so both must be changed together.
        findViewById(R.id.gender_next_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedGender != 0)
                {
                    ExitHelper.showInterstitial(ProAct_Gender.this, new ExitHelper.ExitCallback()
                    {
                        @Override
                        public void onAdClosed(boolean clicked)
                        {
                            startActivity(new Intent(ProAct_Gender.this, ProAct_Age.class));

                            finish();
                        }
                    });
                }
                else
                {
                    Toast.makeText(ProAct_Gender.this, "Select Gender", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // bindViews needs this layout inflated first, and setListeners needs the fields that
        // bindViews fills.
        setContentView(R.layout.activity_gender);

        bindViews();
        setListeners();
    }

    @Override
    public void onBackPressed()
    {
        // The activity closes only when the ExitHelper callback runs. The clicked flag is ignored,
        // and selectedGender is not passed on.
        ExitHelper.confirmExit(this, new ExitHelper.ExitCallback()
        {
            @Override
            public void onAdClosed(boolean clicked)
            {
                finish();
            }
        });
    }
}
