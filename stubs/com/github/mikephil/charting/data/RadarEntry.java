// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): a radar entry (value on its spoke, attached data).
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) { super(0f, value); }
    public RadarEntry(float value, Object data) { super(0f, value, data); }

    public float getValue() { return getY(); }
}
