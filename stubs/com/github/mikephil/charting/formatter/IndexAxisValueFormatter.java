// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.PhilJay:MPAndroidChart): the
// label for axis value v is the (int) v-th of the given labels, or "" outside them.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
  private final List<String> labels;

  public IndexAxisValueFormatter(Collection<String> labels) {
    this.labels = new ArrayList<>(labels);
  }

  public List<String> getValues() {
    return labels;
  }

  @Override
  public String getFormattedValue(float value) {
    int index = (int) value;
    return index >= 0 && index < labels.size() ? labels.get(index) : "";
  }
}
