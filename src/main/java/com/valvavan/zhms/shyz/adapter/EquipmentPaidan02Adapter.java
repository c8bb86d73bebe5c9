/*
 * Lists users as checkable rows, each showing a name, an avatar and a checkbox. Check flags live
 * in map, keyed by row index and filled once in the constructor from the initial rows. AllLesel
 * and singlesel change the flags and redraw all rows, and getAllCheckPosition and
 * getSingItemPosition read them back. Separately, each row's checkbox background marks whether the
 * user's id appears in the comma-separated photoIds string given at construction.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentPaidanObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentPaidan02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<EquipmentPaidanObj.RowsBean> rows;
    private Context context;
    /**
     * Row index to checked flag; keys 0 to itemCount-1 all start false. The map stays null when
     * the constructor receives an empty list.
     */
    private HashMap<Integer, Boolean> map;
    /**
     * Row count fixed at construction; the two getters loop over this number, not over
     * rows.size().
     */
    private int itemCount;
    private EquipmentPaidan02Adapter.OnItemChildChild onItemChildChild;
    /**
     * Scratch fields that initPhotos overwrites on every call; they hold no state between binds.
     */
    private List<String> photoList;
    private String photos,firstPhoto,secondPhoto,thirdPhoto,remainingPhotos,photoIds;
    private int commaIndex;


    public EquipmentPaidan02Adapter(Context context, List<EquipmentPaidanObj.RowsBean> rows, String photoIds){
        this.context = context;
        this.rows = rows;

        if(rows.size()>0){
            itemCount = rows.size();
            map = new HashMap<>();
            for(int i=0;i<itemCount;i++){
                map.put(i, false);
            }

            this.photoIds = photoIds;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentPaidan02Adapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_xunjian_paidan_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EquipmentPaidan02Adapter.MyViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private CheckBox cb_choose1;
        private ImageView mine_icon;
        private View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            mine_icon = itemView.findViewById(R.id.mine_icon);
            cb_choose1 = itemView.findViewById(R.id.cb_choose1);
            this.itemView = itemView;
        }

        public void setData(final int position) {
            tv_name.setText(rows.get(position).getUserName());
            Glide.with(context)
                    .load(rows.get(position).getHead())
                    .error(R.mipmap.tx_mr)
                    .into(mine_icon);
            // The check state is restored from map on every bind, so a recycled view shows this
            // row's own flag.
            cb_choose1.setChecked(map.get(position));
            cb_choose1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this row's flag and redraws every row; position is the index captured
                    // at bind time.
                    AllLesel(position);
                }
            });

            //回显
            List<String> check = initPhotos(photoIds);
            if(check.size()>0){
                boolean matched = false;
                for(int i=0;i<check.size();i++){
                    // Each piece is split on commas again, so ids beyond the third are still
                    // checked. For example, "3,5,8,9" gives pieces "3", "5" and "8,9", and ids 3,
                    // 5, 8 and 9. Empty pieces such as the middle of "3,,5" are skipped, and a
                    // non-numeric piece throws NumberFormatException.
                    for (String id : check.get(i).split(",")) {
                        if(!id.isEmpty() && rows.get(position).getUserId()==Integer.parseInt(id)){
                            matched = true;
                        }
                    }
                }
                if (matched){
                    cb_choose1.setBackgroundResource(R.mipmap.xz_h);
                }else {
                    // initPhotos always returns at least one element, so this branch sets the
                    // background of every row.
                    cb_choose1.setBackgroundResource(R.drawable.checkbox);
                }

            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChildChild != null) {
                        onItemChildChild.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface OnItemChildChild {
        void onItemClick(int position);

    }
    public void onItemchildClick(EquipmentPaidan02Adapter.OnItemChildChild onItemChildChild) {
        this.onItemChildChild = onItemChildChild;
    }

    public void AllLesel(int i) {
        // Toggles one row and leaves the others as they are, so several rows can be checked at
        // once.
        map.put(i, !map.get(i));
        notifyDataSetChanged();
    }

    public List getAllCheckPosition() {
        List list = new ArrayList();
        for (int i = 0; i < itemCount; i++) {
            if (map.get(i)) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Walks the entries with a counter j. The entry where j equals position is flipped and every
     * other entry is cleared. For example, position 2 with only row 0 checked leaves only row 2
     * checked.
     */
    public void singlesel(int position) {
        int j = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (j == position) {
                map.put(position, !map.get(position));
            } else {
                entry.setValue(false);
            }
            j++;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the lowest checked index, or -1 when no row is checked.
     */
    public int getSingItemPosition() {
        for (int i = 0; i < itemCount; i++) {
            if (map.get(i)) {
                return i;
            }
            Log.i("cy100", "Test.....");
        }
        return -1;
    }



    /**
     * 按逗号拆分字符串，最多取三段
     */
    private List<String> initPhotos(String photos) {
        photoList = new ArrayList<>();
        this.photos = photos;
        commaIndex = this.photos.indexOf(",");
        if (commaIndex >= 0) {
            firstPhoto = this.photos.substring(0, commaIndex);
            photoList.add(firstPhoto);
            remainingPhotos = this.photos.substring(commaIndex + 1, this.photos.length());
            int secondIndex = remainingPhotos.indexOf(",");
            if (secondIndex >= 0) {
                secondPhoto = remainingPhotos.substring(0, secondIndex);
                photoList.add(secondPhoto);
                thirdPhoto = remainingPhotos.substring(secondIndex + 1, remainingPhotos.length());
                photoList.add(thirdPhoto);
            } else {
                photoList.add(remainingPhotos);
            }
        } else {
            photoList.add(this.photos);
        }


        return photoList;
    }
}
