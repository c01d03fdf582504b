// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart): the x-axis settings the
// BarChart stand-in uses to place its labels (it draws them below the bars whatever the position).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {
  public enum XAxisPosition { TOP, BOTTOM }

  private ValueFormatter valueFormatter;
  private boolean centerAxisLabels;
  private XAxisPosition position = XAxisPosition.TOP;
  private float granularity = 1f;
  private boolean granularityEnabled;
  private float axisMinimum;
  private boolean axisMinimumSet;

  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter valueFormatter) {
    this.valueFormatter = valueFormatter;
  }

  /** Whether a label sits in the middle between its value and the next one. */
  public boolean isCenterAxisLabels() {
    return centerAxisLabels;
  }

  public void setCenterAxisLabels(boolean centerAxisLabels) {
    this.centerAxisLabels = centerAxisLabels;
  }

  public XAxisPosition getPosition() {
    return position;
  }

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }

  public float getGranularity() {
    return granularity;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
  }

  public boolean isGranularityEnabled() {
    return granularityEnabled;
  }

  public void setGranularityEnabled(boolean granularityEnabled) {
    this.granularityEnabled = granularityEnabled;
  }

  public float getAxisMinimum() {
    return axisMinimum;
  }

  public void setAxisMinimum(float axisMinimum) {
    this.axisMinimum = axisMinimum;
    this.axisMinimumSet = true;
  }

  public boolean isAxisMinimumSet() {
    return axisMinimumSet;
  }
}
