/*
 * Computes where an MPAndroidChart RadarChart places each X-axis label, returning one position and
 * text bound per entry. getLabelPositions walks the entries of the largest data set, puts each
 * label anchor on a circle just outside the web using the chart's slice angle, rotation and scale
 * factor, and createLabelPoint turns that anchor into the label's left and bottom coordinates from
 * the measured text. The chart's X-axis renderer is read by reflection to get the paint used for
 * the labels.
 */
package com.albevik.growthcompass2.utils;

import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.albevik.growthcompass2.bean.RadarPointBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RadarLabelHelper {

    /**
     * Overwritten on each createLabelPoint call; a new Rect is made each time and handed to the
     * returned point, so every point keeps its own bounds.
     */
    static Rect labelBounds;
    static Paint.FontMetrics fontMetrics;

    private static RadarPointBean createLabelPoint(String text, float x, float y, Paint mAxisLabelsPaint, MPPointF mAxisLabelsOffset, float labelRotatedAngle) {
        labelBounds = new Rect();
        fontMetrics = new Paint.FontMetrics();
        float lineHeight = mAxisLabelsPaint.getFontMetrics(fontMetrics);
        mAxisLabelsPaint.getTextBounds(text, 0, text.length(), labelBounds);
        // 左下角
        float left = 0f - labelBounds.left;
        float bottom =  -fontMetrics.ascent + 0.f;
        if (labelRotatedAngle != 0.f) {
            // Rotated labels are centred on the anchor in both directions; otherwise the offset
            // fractions move it, so offset (0.5, 0.25) on a 40 px wide label shifts it 20 px left
            // and a quarter of a line height up.
            left -= labelBounds.width() * 0.5f;
            bottom -= lineHeight * 0.5f;
        } else {
            if (mAxisLabelsOffset.x != 0.f || mAxisLabelsOffset.y != 0.f) {
                left -= labelBounds.width() * mAxisLabelsOffset.x;
                bottom -= lineHeight * mAxisLabelsOffset.y;
            }
        }
        left += x;
        bottom += y;
        return new RadarPointBean(left, bottom, labelBounds);
    }

    /**
     * 返回X轴的标签位置数据
     */
    public static List<RadarPointBean> getLabelPositions(RadarChart radarChart) {
        List<RadarPointBean> points = new ArrayList<>();
        XAxis xAxis = radarChart.getXAxis();
        float labelRotatedAngle = xAxis.getLabelRotationAngle(); // 角度

        // Centres each label horizontally on its anchor and lifts it by a quarter of a line.
        MPPointF labelOffset = MPPointF.getInstance(0.5f, 0.25f);

        XAxisRendererRadarChart xAxisRenderer = getXAxisRenderer(radarChart);
        float mSliceAngle = radarChart.getSliceAngle();
        float mFactor = radarChart.getFactor();
        MPPointF center = radarChart.getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0,0);
        // 计算每个X轴文字的位置
        for (int i = 0; i < radarChart.getData().getMaxEntryCountSet().getEntryCount(); i++) {
            // 获取所有标签
            String label = xAxis.getValueFormatter().getFormattedValue(i, xAxis);
            // 测量角度
            float angle = (mSliceAngle * i + radarChart.getRotationAngle()) % 360;
            // 测量每个标签的位置
            float r = radarChart.getYRange() * mFactor + (xAxis.mLabelRotatedWidth / 2f);  // X轴半径=外圆半径 + 1/2标签宽度
            // Writes the point at radius r and this angle from the centre into pOut, which every
            // iteration reuses.
            Utils.getPosition(center, r, angle,
                    pOut);
            // 标签起点上移半个标签高度
            RadarPointBean point = createLabelPoint(label,
                    pOut.x,
                    pOut.y - xAxis.mLabelRotatedHeight / 2f,
                    xAxisRenderer.getPaintAxisLabels(), labelOffset, labelRotatedAngle);
            points.add(point);
        }
        return points;
    }

    /**
     * 获取XAxisRenderer
     */
    private static XAxisRendererRadarChart getXAxisRenderer(RadarChart radarChart) {
        try {
            Class<?> superclass = radarChart.getClass();
            // getDeclaredField searches only the runtime class, not its superclasses; when the
            // field is not found or cannot be read, null is returned.
            Field mXAxisRenderer =  superclass.getDeclaredField("mXAxisRenderer");
            mXAxisRenderer.setAccessible(true);
            return (XAxisRendererRadarChart) mXAxisRenderer.get(radarChart);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
