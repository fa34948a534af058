/*
 * Shows contacts (PhoneModel.Rows) under sticky headers and passes taps and long presses to an
 * OnItemClickListener. The constructor computes each contact's initial once with RxDataTool and
 * copies the rows. Each bind shows name and phone, shop and level, and a Glide-loaded avatar with
 * a default placeholder. A header's id comes from the first character of its initial, or 0 for a
 * blank initial, so neighbouring contacts sharing a letter share a header.
 */
package com.example.thecloudmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.PhoneModel;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list with sticky letter headers. initials and phoneModel are parallel, so index i in both is
 * the same contact.
 */
public class RecyclerViewAdapterWithHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Its size is the item count.
     */
    private List<String> initials = new ArrayList<>();
    private List<PhoneModel.Rows> phoneModel=new ArrayList<>();
    private Context    mContext;

    /**
     * Shared by all rows; every bind sets the same default avatar as placeholder.
     */
    RequestOptions options = new RequestOptions();
    /**
     * Holds whichever header holder was bound last; it is overwritten on every header bind.
     */
    MyHeaderViewHolder   myHeaderViewHolder;
    public RecyclerViewAdapterWithHeader(Context context, PhoneModel phoneModel) {
        this.mContext = context;
        for (int i = 0; i < phoneModel.getRows().size(); i++) {
           // pinyin first letter of the name, used as section header
           initials.add(RxDataTool.upperFirstLetter(RxDataTool.getPYFirstLetter(phoneModel.getRows().get(i).getYhxm())));
           this.phoneModel.add(phoneModel.getRows().get(i));
        }
        // The ids are plain positions (see getItemId); both lists are only filled in the
        // constructor.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder itemHolder = (MyViewHolder) holder;
        // Name and phone are joined by three spaces, as are shop and level on the next line.
        itemHolder.tv_name_phone.setText(phoneModel.get(position).getYhxm()+"   "+phoneModel.get(position).getLxfs());
        itemHolder.tv_shop_qx.setText(phoneModel.get(position).getDzjc() + "   "+phoneModel.get(position).getYhjb());
        options.placeholder(R.mipmap.img_user_moren);
        Glide.with(mContext).load(phoneModel.get(position).getWx_headimage()).apply(options)
                .into(itemHolder.img_icon);
        itemHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The listener receives the position and the contact's initial.
                listener.onItemClick(position, initials.get(position));
            }
        });
        itemHolder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(position, initials.get(position));
            }
            // Returning true consumes the long press, so no click follows it on release.
            return true;
        });

    }



    @Override
    public int getItemCount() {
        return initials.size();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
        return new MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        myHeaderViewHolder = (MyHeaderViewHolder) holder;
        // A blank initial leaves the title untouched; otherwise only the first character is shown,
        // so an initial of "Zh" would appear as "Z".
        if (!initials.get(position).trim().equals("")){
            myHeaderViewHolder.title.setText( initials.get(position).subSequence(0,1));
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // All blank initials share id 0; otherwise the id is the hash of the one-character string,
        // for example "Z".hashCode() is 90.
        if (initials.get(position).trim().equals("")){
            return 0L;
        }else {
            return  initials.get(position).subSequence(0,1).hashCode();
        }

    }

    /** Callback for item clicks and long clicks. */
    public interface OnItemClickListener {

        /**
         * datas is the row position and object is its initial string; the same holds for the
         * long-press method.
         */
        void onItemClick(int datas, Object object);

        void onItemLongClick(int datas, Object object);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Caches the three views of an item_phone row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView tv_name_phone;
        public TextView tv_shop_qx;
        public ImageView img_icon;


        public MyViewHolder(View view) {
            super(view);
            tv_name_phone=view.findViewById(R.id.tv_name_phone);
            tv_shop_qx=view.findViewById(R.id.tv_shop_qx);
            img_icon=view.findViewById(R.id.img_icon);
        }

    }


    /**
     * Caches the title view of a list_header header.
     */
    public static class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyHeaderViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.id_tv_head_item);
        }
    }



}
