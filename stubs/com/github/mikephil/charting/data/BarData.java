// Stand-in for MPAndroidChart's BarData (com.github.PhilJay:MPAndroidChart): the data sets a bar
// chart shows and the width of each bar in x-axis units.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
  private final List<BarDataSet> dataSets;
  private float barWidth = 0.85f;

  public BarData(BarDataSet... dataSets) {
    this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
  }

  public List<BarDataSet> getDataSets() {
    return dataSets;
  }

  public int getDataSetCount() {
    return dataSets.size();
  }

  public BarDataSet getDataSetByIndex(int index) {
    return dataSets.get(index);
  }

  /** The number of entries of all sets together. */
  public int getEntryCount() {
    int count = 0;
    for (BarDataSet set : dataSets) count += set.getEntryCount();
    return count;
  }

  public float getBarWidth() {
    return barWidth;
  }

  public void setBarWidth(float barWidth) {
    this.barWidth = barWidth;
  }
}
