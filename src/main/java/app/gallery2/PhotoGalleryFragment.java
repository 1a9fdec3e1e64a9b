/*
 * Shows a list of media items as swipeable full-size pages in a ViewPager, with a horizontal
 * thumbnail strip below, and keeps the two in step. The photos list is shared by both adapters,
 * and exactly which item is highlighted is tracked through selectedPosition plus each item's
 * selected flag. Swiping a page or clicking a thumbnail moves that flag and refreshes the strip.
 * Tapping a page toggles the strip's visibility, and scheduleHide hides it after a quiet period.
 */
package app.gallery2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennonix.videogalleryalbum.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

import app.gallery3.MediaItem;
import app.gallery3.OnItemClickListener;
import app.gallery3.PhotoAdapter;

public class PhotoGalleryFragment extends Fragment  implements OnItemClickListener {
    public ViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;
    public ArrayList<MediaItem> photos = new ArrayList<>();
    public RecyclerView thumbList;
    /**
     * hideStatus is 1 while a delayed hide is pending and 0 otherwise; scrollCounter is compared
     * against a snapshot in scheduleHide to detect activity during the wait.
     */
    public int initialPosition ,hideStatus,scrollCounter;
    public Context context;
    /**
     * -1 means no item has been flagged yet; otherwise it is the index in photos whose selected
     * flag this fragment last set to true.
     */
    public int selectedPosition = -1;
    /**
     * Reassigned by every instantiateItem call, so it holds the most recently created page's
     * image, which with offscreen pages may not be the visible one.
     */
    public ImageView mainImage;

    /**
     * A system-recreated fragment uses the no-argument constructor; it takes photos and
     * initialPosition back from the arguments set here, and its context from its host.
     */
    public PhotoGalleryFragment(ArrayList<MediaItem> photos, int initialPosition, Context context) {
        super();
        this.photos = photos;
        this.initialPosition = initialPosition;
        this.context = context;
        Bundle arguments = new Bundle();
        arguments.putSerializable("photos", photos);
        arguments.putInt("initialPosition", initialPosition);
        setArguments(arguments);
    }
    public PhotoGalleryFragment() {
        super();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // State comes from the arguments rather than the fields so a recreated instance gets the
        // same data; requireArguments throws if no arguments were set.
        photos = (ArrayList<MediaItem>) requireArguments().getSerializable("photos");
        initialPosition = requireArguments().getInt("initialPosition");
        context = requireContext();

        hideStatus = 0;
        scrollCounter = 0;

        viewPager = view.findViewById(R.id.view_pager);

        // ViewPager setup
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // Keeps up to three pages on each side alive, so instantiateItem also runs for
        // neighbouring pages.
        viewPager.setOffscreenPageLimit(3);
        // This runs before the page listener is added, so onPageSelected does not fire for the
        // first page; the initial highlight is applied by hand below.
        viewPager.setCurrentItem(initialPosition);

        // Thumbnail RecyclerView setup
        thumbList = view.findViewById(R.id.thumbnail_list);
        thumbList.setHasFixedSize(true);
        // A span count of 1 with horizontal orientation gives a single scrolling row.
        thumbList.setLayoutManager(new GridLayoutManager(requireContext(),1, RecyclerView.HORIZONTAL,false));
        PhotoAdapter photoAdapter = new PhotoAdapter(photos, requireContext(), this);
        thumbList.setAdapter(photoAdapter);

        // initialPosition must be a valid index into photos, or get throws
        // IndexOutOfBoundsException.
        photos.get(initialPosition).setSelected(true);
        selectedPosition = initialPosition;
        photoAdapter.notifyDataSetChanged();
        thumbList.scrollToPosition(initialPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not needed for this implementation
            }

            @Override
            public void onPageSelected(int position) {
                // Both branches end with only the new page flagged. For example, with 2 selected,
                // swiping to 3 clears item 2, sets item 3, redraws the strip and scrolls it to 3.
                if(selectedPosition != -1) {
                    photos.get(selectedPosition).setSelected(false);
                    selectedPosition = position;
                    photos.get(selectedPosition).setSelected(true);
                    thumbList.getAdapter().notifyDataSetChanged();
                    thumbList.scrollToPosition(selectedPosition);
                } else {
                    selectedPosition = position;
                    photos.get(selectedPosition).setSelected(true);
                    thumbList.getAdapter().notifyDataSetChanged();
                    thumbList.scrollToPosition(selectedPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Not needed for this implementation
            }
        });

        thumbList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves scrolling and thumbnail clicks to the RecyclerView's own
                // handling.
                return false;
            }

        });
    }

    /**
     * Snapshots scrollCounter, then checks it again after 4 seconds. If it grew, for example from
     * 2 to 5, the wait restarts with 5 as the new snapshot; otherwise the strip is hidden and both
     * fields are reset. The no-argument Handler uses the calling thread's looper, so this must be
     * called on a looper thread.
     */
    public final void scheduleHide() {
        hideStatus = 1;
        int scheduledCounter = scrollCounter;
        Handler handler = new Handler();

        Runnable runnable = new Runnable() {
            public void run() {
                if (scrollCounter > scheduledCounter) {
                    // New scroll event detected, reschedule
                    scheduleHide();
                } else {
                    // Delay completed, hide RecyclerView
                    thumbList.setVisibility(View.GONE);
                    hideStatus = 0;
                    scrollCounter = 0; // Reset counter
                }
            }
        };

        handler.postDelayed(runnable, 4000); // 4 seconds delay
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_photo_gallery,container,false);

    }
    public static PhotoGalleryFragment newInstance(ArrayList<MediaItem> photos, int initialPosition, Context context) {
        return new PhotoGalleryFragment(photos, initialPosition, context);
    }
    @Override
    public void onItemClick(int position) {
        // After updating the flags here, setCurrentItem fires onPageSelected when the page
        // actually changes, which applies the same update again and also scrolls the strip.
        if(selectedPosition != -1) {
            photos.get(selectedPosition).setSelected(false);
            selectedPosition = position;
            photos.get(selectedPosition).setSelected(true);
            thumbList.getAdapter().notifyDataSetChanged();
        }else {
            selectedPosition = position;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Non-static, so it reads the fragment's photos, context and thumbList directly.
     */
    public class PhotoPagerAdapter extends androidx.viewpager.widget.PagerAdapter{


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and added to the container by hand below; the view itself is
            // returned as the page key.
            View view = inflater.inflate(R.layout.item_photo_page, null);
            mainImage = view.findViewById(R.id.A0);
            // Gives each page a distinct transition name built from its position, for example
            // "4picture".
            ViewCompat.setTransitionName(mainImage,String.valueOf(position) + "picture");

            MediaItem photo = photos.get(position);
            // Passes the item's id to Glide as the load model, and fitCenter scales the image to
            // fit inside the view without cropping.
            com.bumptech.glide.Glide.with(context)
                    .load(photo.getId())
                    .apply(new com.bumptech.glide.request.RequestOptions().fitCenter())
                    .into(mainImage);
            mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(thumbList.getVisibility() == View.GONE) {
                        thumbList.setVisibility(View.VISIBLE);
                    }else {
                        thumbList.setVisibility(View.GONE);
                    }
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            // The count follows photos.size(), so changes to the list need notifyDataSetChanged on
            // this adapter.
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
