/*
 * Wires IndexFragment's layout views into the fragment's fields and sends clicks on its tappable
 * views to the fragment's one onClick method, then undoes both in unbind. The constructor looks
 * each view up by id in source through the Finder and casts it to the field's type. Every view
 * given a click listener is also kept in a private field, so unbind can detach the listener later.
 * The constructor must run before unbind, and unbind works only once: a second call finds target
 * null and throws.
 */
package com.dratelix.rudez.npmarket.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.MarqueeView;
import com.dratelix.rudez.npmarket.widgit.VerticalSwipeRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each private View field below holds a view whose click listener this binding installed, kept
   * only so unbind can call setOnClickListener(null) on it.
   */
  private View etSearchView;

  private View llScanView;

  private View llAttendsView;

  private View llWorkView;

  private View llBaoxiuView;

  private View llPublicView;

  private View llXjView;

  private View llBxView;

  private View layoutDianqiView;

  private View layoutShianView;

  private View llXunjianNumOrangeView;

  private View llXunjianNumBlueView;

  private View llXunjianNumBlackView;

  private View llBaoxiuNumOrangeView;

  private View llBaoxiuNumBlueView;

  private View llBaoxiuNumBlackView;

  /**
   * Butter Knife's required lookups throw if an id is missing from source or the view is not of
   * the requested class, so a layout without any of these ids fails here rather than leaving a
   * null field.
   */
  public IndexFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Fields with no click handler are fetched and cast in one call.
    target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    View view;
    // Views with both a field and a click handler are fetched once as a plain View, then cast for
    // the field, and the same View object gets the listener.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // Butter Knife's debouncing listener drops further clicks posted in the same frame, so a quick
    // double tap calls onClick once; p0 is the tapped view, so one onClick receives all sixteen
    // click sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", VerticalSwipeRefreshLayout.class);
    target.rv_apps = finder.findRequiredViewAsType(source, R.id.rv_apps, "field 'rv_apps'", SwipeRecyclerView.class);
    target.tv_xunjian_num_orange = finder.findRequiredViewAsType(source, R.id.tv_xunjian_num_orange, "field 'tv_xunjian_num_orange'", TextView.class);
    target.tv_xunjian_num_blue = finder.findRequiredViewAsType(source, R.id.tv_xunjian_num_blue, "field 'tv_xunjian_num_blue'", TextView.class);
    target.tv_xunjian_num_black = finder.findRequiredViewAsType(source, R.id.tv_xunjian_num_black, "field 'tv_xunjian_num_black'", TextView.class);
    target.tv_baoxiu_num_orange = finder.findRequiredViewAsType(source, R.id.tv_baoxiu_num_orange, "field 'tv_baoxiu_num_orange'", TextView.class);
    target.tv_baoxiu_num_blue = finder.findRequiredViewAsType(source, R.id.tv_baoxiu_num_blue, "field 'tv_baoxiu_num_blue'", TextView.class);
    target.tv_baoxiu_num_black = finder.findRequiredViewAsType(source, R.id.tv_baoxiu_num_black, "field 'tv_baoxiu_num_black'", TextView.class);
    target.tv_dianqi_num = finder.findRequiredViewAsType(source, R.id.tv_dianqi_num, "field 'tv_dianqi_num'", TextView.class);
    target.iv_span = finder.findRequiredViewAsType(source, R.id.iv_span, "field 'iv_span'", ImageView.class);
    target.iv_warm = finder.findRequiredViewAsType(source, R.id.iv_warm, "field 'iv_warm'", ImageView.class);
    target.tv_shian_num = finder.findRequiredViewAsType(source, R.id.tv_shian_num, "field 'tv_shian_num'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onClick'");
    target.ll_scan = finder.castView(view, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_attends, "field 'll_attends' and method 'onClick'");
    target.ll_attends = finder.castView(view, R.id.ll_attends, "field 'll_attends'", LinearLayout.class);
    llAttendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work, "field 'll_work' and method 'onClick'");
    target.ll_work = finder.castView(view, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_baoxiu, "field 'll_baoxiu' and method 'onClick'");
    target.ll_baoxiu = finder.castView(view, R.id.ll_baoxiu, "field 'll_baoxiu'", LinearLayout.class);
    llBaoxiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mv_public is bound here, before the ll_public click handler is set up.
    target.mv_public = finder.findRequiredViewAsType(source, R.id.mv_public, "field 'mv_public'", MarqueeView.class);
    view = finder.findRequiredView(source, R.id.ll_public, "field 'll_public' and method 'onClick'");
    target.ll_public = finder.castView(view, R.id.ll_public, "field 'll_public'", LinearLayout.class);
    llPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_top is stored as a plain View, so no cast is done and no view type is checked.
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    view = finder.findRequiredView(source, R.id.ll_xj, "field 'll_xj' and method 'onClick'");
    target.ll_xj = finder.castView(view, R.id.ll_xj, "field 'll_xj'", LinearLayout.class);
    llXjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bx, "field 'll_bx' and method 'onClick'");
    target.ll_bx = finder.castView(view, R.id.ll_bx, "field 'll_bx'", LinearLayout.class);
    llBxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_dianqi, "field 'layout_dianqi' and method 'onClick'");
    target.layout_dianqi = finder.castView(view, R.id.layout_dianqi, "field 'layout_dianqi'", RelativeLayout.class);
    layoutDianqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shian, "field 'layout_shian' and method 'onClick'");
    target.layout_shian = finder.castView(view, R.id.layout_shian, "field 'layout_shian'", RelativeLayout.class);
    layoutShianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six count rows from here to the end have no field in the fragment; the id is looked up
    // only to attach the click listener, and only the private field below keeps a reference to it.
    view = finder.findRequiredView(source, R.id.ll_xunjian_num_orange, "method 'onClick'");
    llXunjianNumOrangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xunjian_num_blue, "method 'onClick'");
    llXunjianNumBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xunjian_num_black, "method 'onClick'");
    llXunjianNumBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_baoxiu_num_orange, "method 'onClick'");
    llBaoxiuNumOrangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_baoxiu_num_blue, "method 'onClick'");
    llBaoxiuNumBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_baoxiu_num_black, "method 'onClick'");
    llBaoxiuNumBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // listener fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scroll_view = null;
    target.et_search = null;
    target.reFresh_layout = null;
    target.rv_apps = null;
    target.tv_xunjian_num_orange = null;
    target.tv_xunjian_num_blue = null;
    target.tv_xunjian_num_black = null;
    target.tv_baoxiu_num_orange = null;
    target.tv_baoxiu_num_blue = null;
    target.tv_baoxiu_num_black = null;
    target.tv_dianqi_num = null;
    target.iv_span = null;
    target.iv_warm = null;
    target.tv_shian_num = null;
    target.ll_scan = null;
    target.ll_attends = null;
    target.ll_work = null;
    target.ll_baoxiu = null;
    target.mv_public = null;
    target.ll_public = null;
    target.v_top = null;
    target.ll_xj = null;
    target.ll_bx = null;
    target.layout_dianqi = null;
    target.layout_shian = null;

    // Removing the listener matters because each anonymous listener holds target; nulling the
    // private field alone would leave the view still pointing at the fragment.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llAttendsView.setOnClickListener(null);
    llAttendsView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    llBaoxiuView.setOnClickListener(null);
    llBaoxiuView = null;
    llPublicView.setOnClickListener(null);
    llPublicView = null;
    llXjView.setOnClickListener(null);
    llXjView = null;
    llBxView.setOnClickListener(null);
    llBxView = null;
    layoutDianqiView.setOnClickListener(null);
    layoutDianqiView = null;
    layoutShianView.setOnClickListener(null);
    layoutShianView = null;
    llXunjianNumOrangeView.setOnClickListener(null);
    llXunjianNumOrangeView = null;
    llXunjianNumBlueView.setOnClickListener(null);
    llXunjianNumBlueView = null;
    llXunjianNumBlackView.setOnClickListener(null);
    llXunjianNumBlackView = null;
    llBaoxiuNumOrangeView.setOnClickListener(null);
    llBaoxiuNumOrangeView = null;
    llBaoxiuNumBlueView.setOnClickListener(null);
    llBaoxiuNumBlueView = null;
    llBaoxiuNumBlackView.setOnClickListener(null);
    llBaoxiuNumBlackView = null;

    // Cleared last, so the null check at the top trips on any later call.
    this.target = null;
  }
}
