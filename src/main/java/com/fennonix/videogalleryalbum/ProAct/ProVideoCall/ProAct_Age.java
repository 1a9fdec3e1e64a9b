/*
 * Asks for an age on a horizontal RecyclerView picker. onCreate binds the views, then setListeners
 * builds the PickerLayoutManager and snap helper, fills the list with AgeAdapter, and wires back
 * and next. Next asks the layout manager whether any position is chosen. With none it shows a
 * toast. Otherwise it runs the interstitial and then replaces this screen with
 * ProAct_MakeVideoCall. Back asks ExitHelper to confirm before finishing.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.ProAct.ProVideoCall.ExtraPiicker.PickerLayoutManager;
import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;
import base.BaseActivity;

/**
 * Asks for an age on a horizontal picker. The age under the centre when scrolling stops is chosen;
 * MakeVideoCall opens only once one is chosen. Like the gender, the age is not passed on.
 */
public class ProAct_Age extends BaseActivity
{
    /**
     * The ages shown run from MIN_AGE to MAX_AGE inclusive, and position 0 shows MIN_AGE.
     */
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 80;

    public ImageView backImage;
    public RecyclerView agePicker;
    public PickerLayoutManager pickerLayoutManager;

    public final void bindViews()
    {
        backImage = findViewById(R.id.age_back_image);
        agePicker = findViewById(R.id.age_picker);
    }

    /**
     * Must run after bindViews: it dereferences backImage and agePicker, which stay null until
     * then.
     */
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

        pickerLayoutManager = new PickerLayoutManager(this, PickerLayoutManager.HORIZONTAL, false);
        agePicker.setLayoutManager(pickerLayoutManager);
        // The snap helper settles each scroll with the closest cell centred, so a stopped picker
        // always rests on one age.
        new LinearSnapHelper().attachToRecyclerView(agePicker);
        agePicker.setAdapter(new AgeAdapter());

        findViewById(R.id.age_next_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only whether a position is chosen matters; the chosen age itself is never read
                // or passed on.
                if (pickerLayoutManager.getSelectedPosition() != RecyclerView.NO_POSITION)
                {
                    ExitHelper.showInterstitial(ProAct_Age.this, new ExitHelper.ExitCallback()
                    {
                        @Override
                        public void onAdClosed(boolean clicked)
                        {
                            startActivity(new Intent(ProAct_Age.this, ProAct_MakeVideoCall.class));
                            // Finishing removes the age screen, so back from the call screen skips
                            // it.
                            finish();
                        }
                    });
                }
                else
                {
                    Toast.makeText(ProAct_Age.this, "Select Age", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_age);

        bindViews();
        setListeners();
    }

    @Override
    public void onBackPressed()
    {
        ExitHelper.confirmExit(this, new ExitHelper.ExitCallback()
        {
            @Override
            public void onAdClosed(boolean clicked)
            {
                finish();
            }
        });
    }

    /** One cell an age; the picker reads each cell's position from its Integer tag. */
    public static class AgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_age, parent, false);
            // An empty anonymous subclass is enough: ViewHolder is abstract, and the adapter keeps
            // no per-cell fields.
            return new RecyclerView.ViewHolder(view)
            {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            ((TextView) holder.itemView).setText(String.valueOf(MIN_AGE + position));
            // The tag holds the adapter position, not the age, so age = MIN_AGE + tag; tag 7 means
            // 25.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount()
        {
            // 80 − 18 + 1 = 63 cells; the + 1 keeps MAX_AGE itself on the list.
            return MAX_AGE - MIN_AGE + 1;
        }
    }
}
