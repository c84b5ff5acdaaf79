/*
 * Binds the two buttons and the toolbar of InspectorResultActivity. It also attaches a debouncing
 * click listener to each button, and both listeners forward the tapped view to the single
 * target.onClick, which must tell the buttons apart by view id. The binding keeps its own
 * references to the two button views, so unbind can take the listeners off after the target's
 * fields are cleared. Build it once and unbind it once; a second unbind throws.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

/**
 * Binds InspectorResultActivity's buttons and routes their clicks to onClick.
 */
public class InspectorResultActivity_ViewBinding<T extends InspectorResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btn_work so the listener can still be removed after unbind has nulled
   * the target's field.
   */
  private View btnWorkView;
  private View btnReturnView;

  public InspectorResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is found first and cast second, because the same object serves both as the Button
    // field and as the listener's host.
    view = finder.findRequiredView(source, R.id.btn_work, "field 'btn_work' and method 'onClick'");
    target.btn_work = finder.castView(view, R.id.btn_work, "field 'btn_work'", Button.class);
    btnWorkView = view;
    // target is final so the anonymous listener can capture it; the debouncing listener drops a
    // click that arrives while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_return, "field 'btn_return' and method 'onClick'");
    target.btn_return = finder.castView(view, R.id.btn_return, "field 'btn_return'", Button.class);
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar only gets a field and has no listener.
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_work = null;
    target.btn_return = null;
    target.view_toolbar = null;

    // Listeners come off before the view references are nulled; the reverse order would
    // dereference null.
    btnWorkView.setOnClickListener(null);
    btnWorkView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;

    this.target = null;
  }
}
