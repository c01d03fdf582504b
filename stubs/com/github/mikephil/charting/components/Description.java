// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart): whether the
// chart shows a description. The BarChart stand-in draws none either way.
package com.github.mikephil.charting.components;

public class Description {
  private boolean enabled = true;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
