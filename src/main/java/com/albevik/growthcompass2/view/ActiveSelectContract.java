/*
 * The outer class only namespaces ActiveSelectView, which also extends
 * ExchangeContracts.PriceView, so implementers must supply that interface's methods besides the
 * item-action and error callbacks.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;

public class ActiveSelectContract {
    public interface ActiveSelectView extends BaseView, ExchangeContracts.PriceView, LoadingView {
        void onItemAction(Object object, int position);

        void showError(String msg);
    }
}
