/*
 * A namespace class only; it declares nothing but the nested view interface.
 */
package com.albevik.growthcompass2.view;

public class EvaluateContract {
    /**
     * The club evaluation screen's view. It adds nothing to ItemPageView, so EvaluatePresenter
     * serves this screen and the practice one alike.
     */
    public interface EvaluateView extends ItemPageContract.ItemPageView {
    }
}
