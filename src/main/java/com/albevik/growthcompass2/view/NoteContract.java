/*
 * Nests one note view interface that receives a clicked item as an untyped Object with its
 * position, or an error text.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class NoteContract {

    public interface NoteView extends BaseView, LoadingView {
        void onError(String msg);
        void onNoteItemClick(Object item, int position);
    }
}
