// Stand-in for MeowBottomNavigation (com.etebarian:meow-bottom-navigation): a plain bottom bar
// with one icon per added model; tapping an icon selects it and calls the click listener with
// its model. No animation.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class MeowBottomNavigation extends LinearLayout {

  /** One item of the bar: an id chosen by the app and an icon drawable. */
  public static class Model {
    private final int id;
    private final int icon;

    public Model(int id, int icon) {
      this.id = id;
      this.icon = icon;
    }

    public int getId() {
      return id;
    }

    public int getIcon() {
      return icon;
    }
  }

  public interface OnClickMenuListener {
    void onClickItem(Model model);
  }

  private final List<Model> models = new ArrayList<>();
  private final List<ImageView> icons = new ArrayList<>();
  private OnClickMenuListener clickListener;
  private int selectedId = -1;

  public MeowBottomNavigation(Context context) {
    this(context, null);
  }

  public MeowBottomNavigation(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
  }

  public void add(Model model) {
    ImageView icon = new ImageView(getContext());
    icon.setImageResource(model.getIcon());
    icon.setScaleType(ImageView.ScaleType.CENTER);
    icon.setClickable(true);
    icon.setOnClickListener(v -> {
      show(model.getId());
      if (clickListener != null) clickListener.onClickItem(model);
    });
    models.add(model);
    icons.add(icon);
    addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    refresh();
  }

  public void setOnClickMenuListener(OnClickMenuListener listener) {
    clickListener = listener;
  }

  /** Marks the item with this id as selected (does not call the click listener). */
  public void show(int id) {
    selectedId = id;
    refresh();
  }

  private void refresh() {
    for (int i = 0; i < models.size(); i++) {
      boolean selected = models.get(i).getId() == selectedId;
      icons.get(i).setSelected(selected);
      icons.get(i).setAlpha(selected ? 1f : 0.6f);
    }
  }
}
