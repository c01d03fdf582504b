// Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart): a plain view that
// keeps the BarData it is given and draws its bars as filled rectangles, side by side when grouped,
// with the x-axis labels below them. It can be dragged sideways when the data is wider than the
// visible x range. No animation, legend, description or highlighting.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChart extends View {
  private final Description description = new Description();
  private final XAxis xAxis = new XAxis();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private BarData data;
  private boolean dragEnabled = true;
  private float visibleXRangeMaximum = Float.MAX_VALUE;

  private boolean grouped;
  private float groupFromX;
  private float groupSpace;
  private float barSpace;

  /** How far the view is dragged, in x-axis units from the left end. */
  private float dragOffset;
  private float lastTouchX;

  public BarChart(Context context) {
    this(context, null);
  }

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(12 * getResources().getDisplayMetrics().density);
  }

  public Description getDescription() {
    return description;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public boolean isDragEnabled() {
    return dragEnabled;
  }

  public void setDragEnabled(boolean dragEnabled) {
    this.dragEnabled = dragEnabled;
  }

  public void setVisibleXRangeMaximum(float maxXRange) {
    this.visibleXRangeMaximum = maxXRange;
  }

  public BarData getData() {
    return data;
  }

  public void setData(BarData data) {
    this.data = data;
    this.grouped = false;
    this.dragOffset = 0;
    invalidate();
  }

  /**
   * Draws the i-th entries of all sets as group i, side by side from fromX on: each group is
   * groupSpace + sets × (bar width + barSpace) wide. The entries keep their own x values.
   */
  public void groupBars(float fromX, float groupSpace, float barSpace) {
    if (data == null) throw new IllegalStateException("groupBars needs the chart's data to be set first");
    this.grouped = true;
    this.groupFromX = fromX;
    this.groupSpace = groupSpace;
    this.barSpace = barSpace;
    invalidate();
  }

  // --- drawing ---

  private float groupWidth() {
    return groupSpace + data.getDataSetCount() * (data.getBarWidth() + barSpace);
  }

  /** The x-axis value at the middle of bar index of set set. */
  private float barCenter(int set, int index) {
    if (!grouped) return data.getDataSetByIndex(set).getEntryForIndex(index).getX();
    float barWidth = data.getBarWidth();
    return groupFromX + index * groupWidth() + groupSpace / 2
        + set * (barWidth + barSpace) + barSpace / 2 + barWidth / 2;
  }

  /** {min x, max x, max y} of the data, or null when there are no entries. */
  private float[] extent() {
    if (data == null || data.getEntryCount() == 0) return null;
    float half = data.getBarWidth() / 2;
    float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
    for (int s = 0; s < data.getDataSetCount(); s++) {
      BarDataSet set = data.getDataSetByIndex(s);
      for (int i = 0; i < set.getEntryCount(); i++) {
        float x = barCenter(s, i);
        minX = Math.min(minX, x - half);
        maxX = Math.max(maxX, x + half);
        maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
      }
    }
    if (grouped) {
      minX = Math.min(minX, groupFromX);
      maxX = Math.max(maxX, groupFromX + maxEntryCount() * groupWidth());
    }
    if (xAxis.isAxisMinimumSet()) minX = xAxis.getAxisMinimum();
    return new float[] {minX, Math.max(maxX, minX + 1e-3f), maxY > 0 ? maxY : 1};
  }

  private int maxEntryCount() {
    int count = 0;
    for (BarDataSet set : data.getDataSets()) count = Math.max(count, set.getEntryCount());
    return count;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float[] e = extent();
    if (e == null) return;
    float range = Math.min(e[1] - e[0], visibleXRangeMaximum);
    dragOffset = Math.max(0, Math.min(dragOffset, e[1] - e[0] - range));
    float left = e[0] + dragOffset;
    float pad = 4 * getResources().getDisplayMetrics().density;
    float labelHeight = paint.getTextSize() + 2 * pad;
    float plotTop = getPaddingTop() + pad;
    float plotBottom = getHeight() - getPaddingBottom() - labelHeight;
    float plotLeft = getPaddingLeft();
    float plotWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    if (plotWidth <= 0 || plotBottom <= plotTop) return;
    float xScale = plotWidth / range;
    float yScale = (plotBottom - plotTop) / e[2];

    canvas.save();
    canvas.clipRect(plotLeft, 0, plotLeft + plotWidth, getHeight());
    float half = data.getBarWidth() / 2;
    for (int s = 0; s < data.getDataSetCount(); s++) {
      BarDataSet set = data.getDataSetByIndex(s);
      paint.setColor(set.getColor());
      for (int i = 0; i < set.getEntryCount(); i++) {
        float x = barCenter(s, i);
        float y = Math.max(0, set.getEntryForIndex(i).getY());
        canvas.drawRect(plotLeft + (x - half - left) * xScale, plotBottom - y * yScale,
            plotLeft + (x + half - left) * xScale, plotBottom, paint);
      }
    }
    paint.setColor(Color.BLACK);
    canvas.drawLine(plotLeft, plotBottom, plotLeft + plotWidth, plotBottom, paint);
    ValueFormatter formatter = xAxis.getValueFormatter();
    float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
    float offset = xAxis.isCenterAxisLabels() ? step / 2 : 0;
    float textY = plotBottom + pad + paint.getTextSize();
    int count = 0;
    for (float v = (float) Math.ceil(e[0] / step) * step; v + offset <= e[1] && count < 1000; v += step, count++) {
      String text = formatter != null ? formatter.getFormattedValue(v) : String.valueOf(v);
      canvas.drawText(text, plotLeft + (v + offset - left) * xScale, textY, paint);
    }
    canvas.restore();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float[] e = extent();
    if (!dragEnabled || e == null || e[1] - e[0] <= visibleXRangeMaximum) return super.onTouchEvent(event);
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
      float plotWidth = getWidth() - getPaddingLeft() - getPaddingRight();
      if (plotWidth > 0) dragOffset += (lastTouchX - event.getX()) * visibleXRangeMaximum / plotWidth;
      invalidate();
    }
    lastTouchX = event.getX();
    return true;
  }
}
