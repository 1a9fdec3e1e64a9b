/*
 * Lists video folders in a three-column grid and lets the user search them or open one. setupViews
 * attaches an adapter with an empty list and starts FolderLoadTask, which loads the groups from
 * FolderStore off the main thread. It then hands the adapter a copy with null entries inserted, so
 * that these fall on the full-width rows chosen by the span lookup. The search icon opens a
 * full-screen dialog with a two-column grid filtered by the typed text. A folder click, reported
 * through FolderClickListener, goes through ExitHelper.showInterstitial, and its callback starts
 * ProAct_VideoListProPro and closes the search dialog.
 */
package com.fennonix.videogalleryalbum.ProAct.Videos;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.R;

import adapters.FolderAdapter;

import base.BaseActivity;

import app.nativeads.ExitHelper;

import json.Serializer;

import listeners.FolderClickListener;

import media.api.Group;

import java.util.ArrayList;
import java.util.List;

import app.session.FolderStore;
import app.session.SpacingDecoration;

public class ProAct_VideoFolderListPro extends BaseActivity implements FolderClickListener {
    public FolderClickListener folderClickListener;
    public FolderAdapter folderAdapter;
    public ImageView backIcon;
    /**
     * Replaced, not mutated, by FolderLoadTask, and it never holds the null spacer entries. The
     * search dialog receives whatever this field holds at click time, so before loading ends it
     * gets the empty list set in onPreExecute.
     */
    public List<Group> folders = new ArrayList<>();
    public TextView heading;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayout searchFrame;
    public TextView emptyText;
    /**
     * Null whenever no search dialog exists. The close icon, the back key and a folder open each
     * dismiss the dialog and reset this field, so the next search click builds a new dialog.
     */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_folder_list);
        folderClickListener = this;
        findViews();
        setupViews();
    }

    public final void findViews() {
        this.backIcon = findViewById(R.id.iv_back);
        this.heading = findViewById(R.id.tv_heading);
        this.progressBar = findViewById(R.id.progress_bar);
        this.emptyText = findViewById(R.id.tv_empty);
        this.recyclerView = findViewById(R.id.rv_folders);
        this.searchFrame = findViewById(R.id.ll_search);
    }

    public final void setupViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(10));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 6, 13, 20 and so on take all three columns. These are exactly the
                // slots where insertSpacers puts its null entries.
                if (position % 7 == 6) {
                    return 3; // Full span for every 7th item
                } else {
                    return 1; // Single column for other items
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter starts with the empty list and gets the loaded, spaced list through update
        // in onPostExecute.
        folderAdapter = new FolderAdapter(this, this.folders);
        this.recyclerView.setAdapter(this.folderAdapter);
        new FolderLoadTask().execute();


        this.searchFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchDialog(folders);
            }
        });
    }

    /**
     * Adds a null entry before every seventh item. For 8 items a to h, it adds a to f at positions
     * 0 to 5, then null at 6, then g at 7 with the count reset to 1, then h. Each later null lands
     * at 13, 20 and so on. An empty list returns empty, and exactly 6 items get no null because a
     * spacer is only added before a following item.
     */
    public final List<Group> insertSpacers(List<Group> list) {
        List<Group> result = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (count == 6) {
                result.add(null); // Add a spacer
                result.add(list.get(i)); // Add the actual item
                count = 1; // Reset the counter
            } else {
                result.add(list.get(i));
                count++;
            }
        }
        return result;
    }
    public ImageView cancelSearch;
    public EditText searchEditText;

    public RecyclerView searchList;
    public LinearLayout noResultsLayout;
    public final void openSearchDialog(List<Group> list) {

        // The dialog is built and shown only when the field is null. The views inside it are
        // looked up again and rebound on every call.
        if (dialog == null) {
            this.dialog = new Dialog(this);
            // no title bar
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setContentView(R.layout.dialog_search);
            this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Since the dialog is not cancelable and the key listener consumes the back key, only the
            // back key or the close icon dismisses it.
            this.dialog.setCancelable(false);

            this.dialog.show();

        }

        searchEditText = this.dialog.findViewById(R.id.et_search);
        cancelSearch = this.dialog.findViewById(R.id.iv_close_search);
        searchList = this.dialog.findViewById(R.id.rv_search_results);
        searchList.setLayoutManager(new GridLayoutManager(this, 2));

        noResultsLayout = dialog.findViewById(R.id.ll_no_results);



        // With no folders, the no-results panel shows at once and no text watcher is attached.
        if (list.size() > 0) {
            searchList.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.GONE);
            final FolderAdapter searchAdapter = new FolderAdapter(this, list);
            searchList.setAdapter(searchAdapter);

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The filter runs in the background; once it is done the panels are set again
                    // from its result.
                    searchAdapter.getFilter().filter(charSequence, filtered -> afterTextChanged(searchEditText.getText()));
                }

                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                    // A query of only spaces hides the no-results panel before the count check
                    // below.
                    if (editable.toString().trim().length() <= 0) {
                        noResultsLayout.setVisibility(View.GONE);
                    }
                    // getItemCount reflects the last finished filter pass. A count of zero swaps
                    // the result grid for the no-results panel.
                    if (searchAdapter.getItemCount() > 0) {
                        searchList.setVisibility(View.VISIBLE);
                        noResultsLayout.setVisibility(View.GONE);
                        searchAdapter.getFilter().filter(editable);
                    } else {
                        searchList.setVisibility(View.GONE);
                        noResultsLayout.setVisibility(View.VISIBLE);
                    }
                    // Fully empty text always ends with the grid visible and the panel hidden,
                    // whatever the count check decided.
                    if (editable.toString().isEmpty()) {
                        searchList.setVisibility(View.VISIBLE);
                        noResultsLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        else
        {
            searchList.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
        }
        this.cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialog.dismiss();
                dialog = null;
            }
        });
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // back key closes the search dialog
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    dialog = null;
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onFolderClick(final List<Group> folders, final int position) {


        ExitHelper.showInterstitial( ProAct_VideoFolderListPro.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean adShown) {
                // The next screen starts only once ExitHelper calls back. It gets the folder name
                // and the folder's items, serialized by Serializer, as extras.
                startActivity(
                        new Intent(ProAct_VideoFolderListPro.this, ProAct_VideoListProPro.class)
                                .putExtra(FolderStore.EXTRA_FOLDER_NAME, folders.get(position).getName())
                                .putExtra(FolderStore.EXTRA_FOLDER_ITEMS, new Serializer().serialize(folders.get(position).getItems())));

                // Closes the search dialog after the launch, so going back returns to the folder
                // grid.
                if (dialog != null) {
                    dialog.dismiss();
                    ProAct_VideoFolderListPro.this.dialog = null;
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The activity finishes only when ExitHelper's callback runs, not directly on the key
        // press.
        ExitHelper.confirmExit(this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean adShown) {
                finish();
            }
        });
    }


    /**
     * onPreExecute runs on the main thread and shows the progress bar while emptying the folders
     * field. doInBackground replaces that field with FolderStore.load. onPostExecute, back on the
     * main thread, fills the grid or shows the empty text.
     */
    public class FolderLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (folders.size() > 0) {
                // The adapter gets the spaced copy, so the grid's positions line up with the span
                // lookup while the folders field keeps the plain list.
                folderAdapter.update(insertSpacers(folders));
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            // The progress bar is hidden whether or not any folders were found.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            folders = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            folders = FolderStore.load(ProAct_VideoFolderListPro.this);
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
