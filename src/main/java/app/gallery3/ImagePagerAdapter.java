/*
 * Shows one image per page in a ViewPager, taken from a shared MediaItem list. Each page is
 * inflated from item_image_pager and filled by Glide using the item's id as the load source. The
 * list is kept by reference. Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged destroys and re-creates the live pages, so list changes show up on screen.
 */
package app.gallery3;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Whatsapp.ProAct_WAStatus;
import com.fennonix.videogalleryalbum.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public ProAct_WAStatus activity;

    public Context context;

    public LayoutInflater inflater;
    public ArrayList<MediaItem> items;

    public ImagePagerAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int position, @NonNull Object obj) {
        // The key object is the page View that instantiateItem returned, so removing it undoes the
        // addView done there.
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.items.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object obj) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, which forces a
        // rebuild instead of reuse.
        return POSITION_NONE;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, @NonNull Object obj) {
        // The page View is its own key, so a plain equality check pairs each view with its page.
        return view.equals(obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        if (this.items.get(position) == null) {
            return null;
        }
        // attachToRoot is false because the view is added to the pager explicitly below.
        View pageView = this.inflater.inflate(R.layout.item_image_pager, viewGroup, false);
        Glide.with(this.context).load(this.items.get(position).getId()).into((ImageView) pageView.findViewById(R.id.pager_image));
        viewGroup.addView(pageView, 0);
        return pageView;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Parcelable saveState() {
        return null;
    }
}
