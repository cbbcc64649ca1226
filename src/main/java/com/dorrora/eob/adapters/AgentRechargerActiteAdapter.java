/*
 * Renders agent-recharge options through a multi-item quick adapter. Type 0 items show one
 * picture. Type 1 items show an agent-level card with its title, tag price, sale price and a
 * selection icon. The library reads each MultiAgentBean's own item type to choose between the two
 * layouts registered in the constructor, and then calls convert to fill the row.
 */
package com.dorrora.eob.adapters;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrora.eob.R;
import com.dorrora.eob.models.AgentRechagerBean;
import com.dorrora.eob.models.MultiAgentBean;

public class AgentRechargerActiteAdapter extends BaseMultiItemQuickAdapter<MultiAgentBean,BaseViewHolder> {

    public AgentRechargerActiteAdapter(){
         // The adapter starts with no data, and items are supplied later through the base adapter.
         // Every type code must be registered with a layout here before rows of that type can be
         // shown.
         super(null);
         addItemType(0,R.layout.adapter_agent_recharger_pic);
         addItemType(1,R.layout.adapter_agent_recharger_item);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiAgentBean item) {
        switch (item.getItemType()){
            case 0:
                // The picture value is passed as a drawable resource id, so picture items refer to
                // a local resource.
                helper.setImageResource(R.id.iv_agent_pic,item.getPicturePath());
                break;
            case 1:
                CardView cardView = helper.getView(R.id.rootCard);
                 AgentRechagerBean agentRechagerBean =  item.getAgentRechagerBean();
                 String title = "";
                // Levels "1", "2" and "3" each set a card tint and a fixed title. Any other level
                // leaves the title empty and does not set a tint, so the card keeps whatever tint
                // it already had.
                if("1".equals(agentRechagerBean.getAgentLevel())){
                    cardView.setCardBackgroundColor(Color.parseColor("#FFDC99"));
                    title = "黄金代理商";
                }else if("2".equals(agentRechagerBean.getAgentLevel())){
                    cardView.setCardBackgroundColor(Color.parseColor("#DCDCDC"));
                    title = "铂金代理商";
                }else  if("3".equals(agentRechagerBean.getAgentLevel())){
                    cardView.setCardBackgroundColor(Color.parseColor("#CBDBFF"));
                    title = "钻石代理商";
                }

                helper.setText(R.id.tv_title, title);
                helper.setText(R.id.tv_target_price,agentRechagerBean.getAgentLevelTagPrice());

                helper.setText(R.id.tv_sale_price,agentRechagerBean.getAgentLevelPrice());
                // The icon follows item.isSelect(), so a change of selection only shows once the
                // item is updated and its row is rebound.
                helper.setImageResource(R.id.iv_select,item.isSelect()?R.mipmap.icon_select:R.mipmap.icon_unselect);
                break;
        }
    }
}
