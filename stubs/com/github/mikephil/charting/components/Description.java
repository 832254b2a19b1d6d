// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): the description text of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
