/*
 * Nests one view interface for export that receives a clicked item as an Object with its position,
 * or an error text.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ExportContract {
    public interface ExportView extends BaseView, LoadingView {
        void onExportItemClick(Object bean, int position);
        void onError(String msg);
    }
}
