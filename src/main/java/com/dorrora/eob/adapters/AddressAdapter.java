/*
 * Shows addresses with a plain RecyclerView.Adapter that keeps its own copy of the list. Each row
 * is inflated from adapter_address_list and filled with name, phone, the combined address and a
 * default-address icon. Each row has four tap targets: the whole row, cancleRela, defaultSelect
 * and editRela. Each of them passes the row's AddressResponse to the matching
 * ScrollerTOTopListener method, so the host screen performs the action. setData swaps the contents
 * and rebinds everything.
 */
package com.dorrora.eob.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.AddressResponse;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHold>{


    private Context mContext;

    /**
     * Rows are copied in by the constructor and by setData. Later additions to or removals from a
     * caller's list therefore don't show here until setData is called again.
     */
    private ArrayList<AddressResponse> mList = new ArrayList<AddressResponse>();
    private ScrollerTOTopListener scrollerTOTopListener;
    /**
     * The list passed in must be non-null, because addAll is called on it directly.
     */
    public AddressAdapter(Context context, ArrayList<AddressResponse> mlist, ScrollerTOTopListener scrollerTOTopListener) {
        mContext = context;
        mList.addAll(mlist);
        this.scrollerTOTopListener=scrollerTOTopListener;

    }


    /**
     * Host callbacks for row actions. Each one receives the tapped row's AddressResponse rather
     * than a position.
     */
    public interface ScrollerTOTopListener {
        void itemClickListener(AddressResponse addressItem);
        void cancleaddress(AddressResponse addressItem);
        void editdefault(AddressResponse addressItem);
        void editaddress(AddressResponse addressItem);
    }

    /**
     * The list is cleared before adding, so old rows never survive a replacement.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void setData(ArrayList<AddressResponse> data) {
        mList.clear();
        mList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public AddressAdapter.MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false keeps the row root's layout params
        // while leaving attachment to the RecyclerView.
        return new AddressAdapter.MyViewHold(LayoutInflater.from(mContext).inflate(R.layout.adapter_address_list,parent,false));

    }

    @Override
    public void onBindViewHolder(AddressAdapter.MyViewHold holderNew, final int position) {

           // The item is final so the anonymous listeners can capture it. All four listeners are
           // replaced on every bind, so a recycled row reports the item it currently shows.
           final AddressResponse addressItem= mList.get(position);
        holderNew.txtName.setText( addressItem.recipient);
        holderNew.txtPhone.setText( addressItem.phone);

        // The four parts are joined with no separator: for example, "A", "B", "C" and "12 Road"
        // give "ABC12 Road".
        holderNew.txtAddress.setText( addressItem.getProvinceName() + addressItem.getCityName() + addressItem.getCountyName() + addressItem.getAddress());
        // Only the exact string "Y" marks the primary address. Any other value, including "y",
        // shows the unselected icon.
        if ((addressItem.getIsPrimary().equals("Y"))) {
            //默认地址图标
            holderNew.defaultImg.setImageResource(R.mipmap.icon_select);
        } else {
            //其他地址图标
            holderNew.defaultImg.setImageResource(R.drawable.ic_unselected_round);
        }
        holderNew.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollerTOTopListener.itemClickListener(addressItem);
            }
        });

        holderNew.cancleRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollerTOTopListener.cancleaddress(addressItem);
            }
        });
        holderNew.defaultSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollerTOTopListener.editdefault(addressItem);
            }
        });
        holderNew.editRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollerTOTopListener.editaddress(addressItem);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

   public class MyViewHold  extends RecyclerView.ViewHolder{

        public TextView txtName;
        public TextView txtPhone;
        public TextView txtAddress;

        public RelativeLayout defaultSelect,editRela,cancleRela;
        public ImageView defaultImg;

        /**
         * Each view is looked up once per holder, so binding never repeats findViewById.
         */
        public MyViewHold(View itemView) {
            super(itemView);

            txtName=(TextView)itemView.findViewById(R.id.txtName);
            txtPhone=(TextView)itemView.findViewById(R.id.txtPhone);
            txtAddress=(TextView)itemView.findViewById(R.id.txtAddress);
            defaultSelect=(RelativeLayout) itemView.findViewById(R.id.defaultSelect);
            editRela=(RelativeLayout) itemView.findViewById(R.id.editRela);
            cancleRela=(RelativeLayout) itemView.findViewById(R.id.cancleRela);

            defaultImg=(ImageView)itemView.findViewById(R.id.defaultImg);

        }

    }
}
