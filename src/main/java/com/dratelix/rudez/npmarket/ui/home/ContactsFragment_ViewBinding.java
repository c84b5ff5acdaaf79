/*
 * Binds ContactsFragment's annotated view fields and click handlers, and clears them again. The
 * constructor looks up each required view through the Finder, casts it to the field's type and
 * wires the three tab labels to the fragment's onClick. unbind nulls every field and detaches
 * those listeners, and a second call throws IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;
import com.dratelix.rudez.npmarket.widgit.VerticalSwipeRefreshLayout;
import com.dratelix.rudez.npmarket.widgit.wavesidebar.WaveSideBarView;

public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
  protected T target;

  /**
   * Tab label views kept so unbind can remove their click listeners: tv_all, tv_onLine and tv_dep,
   * in that order.
   */
  private View view2131887004;

  private View view2131887006;

  private View view2131887009;

  /**
   * A view missing from source makes the findRequired calls fail, and the description string names
   * the field in that error.
   */
  public ContactsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bar_side = finder.findRequiredViewAsType(source, R.id.bar_side, "field 'bar_side'", WaveSideBarView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    View view;
    // The tab labels are found as plain Views and then cast, so the raw View can also be kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131887004 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on a tab reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_all = finder.findRequiredView(source, R.id.v_all, "field 'v_all'");
    view = finder.findRequiredView(source, R.id.tv_onLine, "field 'tv_onLine' and method 'onClick'");
    target.tv_onLine = finder.castView(view, R.id.tv_onLine, "field 'tv_onLine'", TextView.class);
    view2131887006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_onLine = finder.findRequiredView(source, R.id.v_onLine, "field 'v_onLine'");
    view = finder.findRequiredView(source, R.id.tv_dep, "field 'tv_dep' and method 'onClick'");
    target.tv_dep = finder.castView(view, R.id.tv_dep, "field 'tv_dep'", TextView.class);
    view2131887009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_dep = finder.findRequiredView(source, R.id.v_dep, "field 'v_dep'");
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.tv_red = finder.findRequiredViewAsType(source, R.id.tv_red, "field 'tv_red'", TextView.class);
    target.rv_contacts = finder.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rv_contacts'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Callbacks that arrive after this see null views, and the fragment's reFresh_layout and
    // tv_red null checks cover that case.
    target.bar_side = null;
    target.et_search = null;
    target.tv_all = null;
    target.v_all = null;
    target.tv_onLine = null;
    target.v_onLine = null;
    target.tv_dep = null;
    target.v_dep = null;
    target.v_top = null;
    target.tv_red = null;
    target.rv_contacts = null;
    target.reFresh_layout = null;

    // The listeners capture target, so removing them lets the released views stop referencing the
    // fragment.
    view2131887004.setOnClickListener(null);
    view2131887004 = null;
    view2131887006.setOnClickListener(null);
    view2131887006 = null;
    view2131887009.setOnClickListener(null);
    view2131887009 = null;

    this.target = null;
  }
}
