package app.gallery3;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.annotations.NotNull;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Whatsapp.ProAct_Wp;
import com.fennonix.videogalleryalbum.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends p3.a_2 {

    public ProAct_Wp activity;

    public Context context;

    public LayoutInflater inflater;
    public ArrayList<MediaItem> items;

    public ImagePagerAdapter(Context context, ArrayList<MediaItem> arrayList) {
        this.context = context;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // p3.a_2
    public void b(ViewGroup viewGroup, int position, @NotNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override // p3.a_2
    public int e() {
        return this.items.size();
    }

    @Override // p3.a_2
    public int f(Object obj) {
        return -2;
    }

    @Override // p3.a_2
    public boolean k(View view, @NotNull Object obj) {
        return view.equals(obj);
    }

    @Override // p3.a_2
    @NotNull
    public Object j(@NotNull ViewGroup viewGroup, int position) {
        if (this.items.get(position) == null) {
            return null;
        }
        View viewInflate = this.inflater.inflate(R.layout.item_image_pager, viewGroup, false);
        Glide.E(this.context).a(this.items.get(position).getId()).v1((ImageView) viewInflate.findViewById(R.id.pager_image));
        viewGroup.addView(viewInflate, 0);
        return viewInflate;
    }

    @Override // p3.a_2
    public void n(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override // p3.a_2
    public Parcelable o() {
        return null;
    }
}
