/*
 * Feeds up to eight hot-spot service entries into a grid of icon-and-name cells. The first seven
 * cells always show real entries. The eighth shows the eighth entry only when exactly eight exist;
 * otherwise it becomes a fixed 更多 cell with a built-in icon. Images are fetched through an
 * ImageLoader owned by this adapter, and GIF URLs go to a different loader call than other images.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.libs.utils.FileUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.NewHotSpot;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class HotSpotAdapter extends BaseAdapter {
    private Context context;
    private List<NewHotSpot> spots;
    private final ImageLoader imageLoader;

    public HotSpotAdapter(Context context, List<NewHotSpot> spots){
        this.context=context;
        this.spots=spots;
        imageLoader=new ImageLoader(context);
    }

    @Override
    public int getCount() {
        // Caps the count at 8: 5 spots give 5 cells, and 12 spots give 8.
        if(spots.size()<8){
            return spots.size();
        }else{
            return 8;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh cell instead of reusing convertView.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_jump_entry_medium_new,null);
        RelativeLayout layout=(RelativeLayout)convertView.findViewById(R.id.jump_entry);
        TextView name=(TextView)convertView.findViewById(R.id.entry_name);
        ImageView icon=(ImageView)convertView.findViewById(R.id.entry_icon);
        NewHotSpot hotSpot=spots.get(position);
        if(position<7) {// 不是更多的 加载图片
            name.setText(hotSpot.getServiceTypeName());
            String url = AppHelper.toAbsoluteUrl(hotSpot.getServiceTypeImg());
            String format = FileUtils.getExtension(url);
            // The extension check ignores case, so both GIF and gif take the displaySourceCache
            // path.
            if (format.equalsIgnoreCase("gif")) {
                imageLoader.displaySourceCache(url, icon);
            } else {
                imageLoader.displayWithCache(url, icon);
            }
        }else if(position==7){
            // Position 7 is the last cell only when the list holds exactly 8 spots. With 9 or
            // more, the ninth spot onward is hidden behind the 更多 cell.
            if((position+1)==spots.size()){
                name.setText(hotSpot.getServiceTypeName());
                String url = AppHelper.toAbsoluteUrl(hotSpot.getServiceTypeImg());
                String format = FileUtils.getExtension(url);
                if (format.equalsIgnoreCase("gif")) {
                    imageLoader.displaySourceCache(url, icon);
                } else {
                    imageLoader.displayWithCache(url, icon);
                }
            }else {//更多
                layout.setVisibility(View.VISIBLE);
                name.setText("更多");
                icon.setImageResource(R.drawable.newic_hotel);
            }
        }
        return convertView;
    }
}
