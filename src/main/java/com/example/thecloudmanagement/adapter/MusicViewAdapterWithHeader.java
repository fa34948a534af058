/*
 * Lists background-music tracks under sticky headers grouped by track type, and plays the track
 * the user taps. The constructor copies each row into two parallel lists, both keyed by "name":
 * mapList holds the type string, used by headers and the click callback, and music holds the row
 * itself, used by the item views. Tapping a row calls setItemSel, which records the selection,
 * redraws the list and, on a new thread, stops the previous Player and plays the chosen track's
 * URL. Clicks on the selected row's ll_select panel go to the OnItemClickListener; closePlayer
 * stops playback.
 */
package com.example.thecloudmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.MusicModel;
import com.example.thecloudmanagement.utils.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicViewAdapterWithHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Position i holds row i's type under "name"; its size is the item count.
     */
    private List<Map<String,Object>> mapList=new ArrayList<>();
    private List<Map<String, MusicModel.Rows>> music=new ArrayList<>();
    private Context    mContext;
    /**
     * -1 means no row is selected; at most one row shows as selected.
     */
    private int selPosition=-1;
    private Player mPlayer;
    public MusicViewAdapterWithHeader(Context context, MusicModel phoneModel) {
        this.mContext = context;
        for (int i = 0; i < phoneModel.getRows().size(); i++) {
            Map<String,Object> map=new HashMap<>();
            map.put("name",phoneModel.getRows().get(i).getBg_type());
            mapList.add(map);

            Map<String,MusicModel.Rows> musicMap=new HashMap<>();
            musicMap.put("name", phoneModel.getRows().get(i));
            music.add(musicMap);
        }
        // Stable ids are plain positions (see getItemId); the lists are only filled in the
        // constructor.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder itemHolder = (MyViewHolder) holder;

        // Non-selected rows are reset explicitly, because recycled holders may still show the
        // selected state.
        if (selPosition  == position) {
            itemHolder.img_start_end.setImageResource(R.mipmap.img_music_start);
            itemHolder.ll_select.setVisibility(View.VISIBLE);
        }else {
            itemHolder.img_start_end.setImageResource(R.mipmap.img_music_end);
            itemHolder.ll_select.setVisibility(View.GONE);
        }

        itemHolder.tv_music.setText(music.get(position).get("name").getBg_name().toString());
        itemHolder.tv_name.setText(music.get(position).get("name").getBg_author().toString());
        itemHolder.tv_length.setText(music.get(position).get("name").getBg_date().toString());
        Glide.with(mContext).load(music.get(position).get("name").getBg_headimage())
                .into(itemHolder.img_icon);
        itemHolder.itemView.setOnClickListener(view -> {
            setItemSel(position);
        });
        itemHolder.ll_select.setOnClickListener(v -> {
            if (listener != null){
                // The listener receives the position and that position's map holding the track
                // type.
                listener.onItemClick(position, mapList.get(position));
            }
        });


    }



    @Override
    public int getItemCount() {
        return mapList.size();
    }



    /**
     * Marks position as selected and starts playing its track.
     */
    public void setItemSel(int position){
        selPosition=position;

        // Rebinds every row, so the previously selected row loses its highlight and the new one
        // gains it.
        notifyDataSetChanged();
       // play the selected track off the main thread
       new Thread(() -> {
            // Inside the lambda, this is the adapter, so quick taps run one at a time; each stops
            // the player created by the one before it before replacing it.
            synchronized (this) {
                if (mPlayer != null) {
                    mPlayer.stop();
                }
                mPlayer = new Player();
                mPlayer.playUrl(music.get(position).get("name").getBg_url());
            }
        }).start();

    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_music;
        public TextView tv_name;
        public TextView tv_length;
        private ImageView img_icon;
        private LinearLayout ll_select;
        private ImageView img_start_end;
        public MyViewHolder(View view) {
            super(view);
            tv_music = view.findViewById(R.id.tv_music);
            tv_name=view.findViewById(R.id.tv_name);
            tv_length=view.findViewById(R.id.tv_length);
            img_icon=view.findViewById(R.id.img_icon);
            ll_select=view.findViewById(R.id.ll_select);
            img_start_end=view.findViewById(R.id.img_start_end);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
        return new MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHeaderViewHolder mHolder = (MyHeaderViewHolder) holder;
        // The header text is the track type of the row at position.
        mHolder.title.setText(mapList.get(position).get("name").toString());
    }

    public static class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyHeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.id_tv_head_item);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows whose type strings are equal get the same id, so consecutive rows of one type share a
     * header.
     */
    @Override
    public long getHeaderId(int position) {
        return mapList.get(position).get("name").toString().hashCode();
    }

    /** Callback for item clicks. */
    public interface OnItemClickListener {
        /**
         * datas is the row position and object is that row's map from mapList.
         */
        void onItemClick(int datas, Object object);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * The player reference is kept after stopping, so a later selection stops it once more before
     * replacing it.
     */
    public void closePlayer(){
        if (mPlayer!=null){
            mPlayer.stop();
        }
    }
}
