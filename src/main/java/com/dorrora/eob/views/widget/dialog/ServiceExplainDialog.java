/*
 * Bottom list dialog with one plain row per service text; a null list gives a dialog with no rows.
 */
package com.dorrora.eob.views.widget.dialog;

import android.content.Context;

import java.util.List;

/**
 * 商品的服务说明
 */
public class ServiceExplainDialog extends BottomListDialog {

    public ServiceExplainDialog(Context context, List<String> services) {
        super(context, "服务说明");
        if (services != null) {
            for (String service : services) {
                addRow(service, null);
            }
        }
    }
}
