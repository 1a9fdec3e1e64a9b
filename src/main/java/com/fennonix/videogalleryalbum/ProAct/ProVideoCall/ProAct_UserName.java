/*
 * Asks for a name and moves on to ProAct_Gender only when the field has text. Two views,
 * nextButton and the view with id idResUpperE, run the same check. On success an interstitial goes
 * through ExitHelper, and its close callback starts ProAct_Gender and finishes this screen. Both
 * the back icon and the system back key lead to ExitHelper.confirmExit.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fennonix.videogalleryalbum.R;

import base.BaseActivity;
import app.nativeads.ExitHelper;

public class ProAct_UserName extends BaseActivity {

    public EditText nameInput;
    public ImageView nextButton, backButton;


    public final void bindViews() {

        backButton = findViewById(R.id.idResUpperC0);
        nameInput = findViewById(R.id.idResUpperZ);
        nextButton = findViewById(R.id.idResUpperO0);

    }

    public final void setListeners() {

        // Routes the back icon through onBackPressed, so both back paths show the same exit
        // confirmation.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


         nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                 // isEmpty checks length only, so a name of a single space counts as entered. An
                 // empty field instead gets focus and an inline error.
                 if (!nameInput.getText().toString().isEmpty()) {
                     ExitHelper.showInterstitial(ProAct_UserName.this , new ExitHelper.ExitCallback() {
                         @Override
                         public void onAdClosed(boolean clicked) {


                             startActivity(new Intent(ProAct_UserName.this,ProAct_Gender.class));
                             // finish removes this screen, so back from ProAct_Gender does not
                             // return to the name entry.
                             finish();


                         }
                     });
                 } else {
                     nameInput.requestFocus();
                     nameInput.setError("Please Enter Name ");
                 }


            }
        });

        // Runs the same check and navigation as nextButton, for a second tappable view in the
        // layout.
        findViewById(R.id.idResUpperE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!nameInput.getText().toString().isEmpty()) {

                    ExitHelper.showInterstitial(ProAct_UserName.this , new ExitHelper.ExitCallback() {
                        @Override
                        public void onAdClosed(boolean clicked) {


                            startActivity(new Intent(ProAct_UserName.this,ProAct_Gender.class));
                            finish();


                        }
                    });
                } else {
                    nameInput.requestFocus();
                    nameInput.setError("Please Enter Name ");
                }


            }
        });


    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutResUpperU);
        bindViews();

        setListeners();

    }


    @Override
    public void onBackPressed() {

        // finish runs only from the confirmExit callback, so back never closes the screen
        // directly.
        ExitHelper.confirmExit(ProAct_UserName.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean clicked) {
                finish();
            }
        });
    }
}
