// Stand-in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart): a coloured
// list of bar entries (its label is not kept).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
  private final List<BarEntry> entries;
  private int color = 0xFF8CEAFF;

  public BarDataSet(List<BarEntry> entries, String label) {
    this.entries = entries == null ? new ArrayList<>() : entries;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public List<BarEntry> getValues() {
    return entries;
  }

  public int getEntryCount() {
    return entries.size();
  }

  public BarEntry getEntryForIndex(int index) {
    return entries.get(index);
  }
}
