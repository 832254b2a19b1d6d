// Stand-in for Android-PickerView (not served): picks one to three linked options, shown as wheels in a dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1, option2, option3;
    /**
     * The wheels are the platform's NumberPicker, not the library's own wheel view, so their look
     * and scrolling differ from it.
     */
    private NumberPicker wheel1, wheel2, wheel3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "", cancelText = "取消", submitText = "确定";
        private int submitColor, cancelColor, contentTextSize;
        private boolean cancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) { this.context = context; this.listener = listener; }

        public Builder setTitleText(String text) { titleText = text; return this; }
        public Builder setCancelText(String text) { cancelText = text; return this; }
        public Builder setSubmitText(String text) { submitText = text; return this; }
        public Builder setSubmitColor(int color) { submitColor = color; return this; }
        public Builder setCancelColor(int color) { cancelColor = color; return this; }
        /** Text size of the wheels, in sp. */
        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }
        public Builder setOutSideCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        /** The picker is always a dialog here. */
        public Builder isDialog(boolean dialog) { return this; }

        public <T> OptionsPickerView<T> build() {
            OptionsPickerView<T> picker = new OptionsPickerView<>(context, listener);
            picker.titleText = titleText;
            picker.cancelText = cancelText;
            picker.submitText = submitText;
            picker.submitColor = submitColor;
            picker.cancelColor = cancelColor;
            picker.contentTextSize = contentTextSize;
            picker.cancelable = cancelable;
            return picker;
        }
    }

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items) { setPicker(options1Items, null, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) { setPicker(options1Items, options2Items, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }

    public void setSelectOptions(int option1, int option2) { setSelectOptions(option1, option2, 0); }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    private static String[] texts(List<?> items) {
        if (items == null) items = Collections.emptyList();
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists == null || index < 0 || index >= lists.size() ? null : lists.get(index);
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        wheel1 = addWheel(wheels);
        setWheelTexts(wheel1, texts(options1Items), option1);
        wheel2 = options2Items == null ? null : addWheel(wheels);
        wheel3 = options3Items == null ? null : addWheel(wheels);
        refreshLinked(option2, option3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) { refreshLinked(0, 0); }
        });
        if (wheel2 != null) wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) { refreshLinked(newVal, 0); }
        });
    }

    /** The second and third wheels show the options under the first (and second) wheel's choice. */
    private void refreshLinked(int selected2, int selected3) {
        if (wheel2 != null) setWheelTexts(wheel2, texts(at(options2Items, wheel1.getValue())), selected2);
        if (wheel3 != null) setWheelTexts(wheel3, texts(at(at(options3Items, wheel1.getValue()), wheel2 == null ? 0 : wheel2.getValue())), selected3);
    }

    @Override
    protected void onSubmit(View clickView) {
        option1 = wheel1.getValue();
        option2 = wheel2 == null ? 0 : wheel2.getValue();
        option3 = wheel3 == null ? 0 : wheel3.getValue();
        if (listener != null) listener.onOptionsSelect(option1, option2, option3, clickView);
    }
}
