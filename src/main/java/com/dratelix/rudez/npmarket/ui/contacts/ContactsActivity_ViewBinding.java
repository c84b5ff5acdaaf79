/*
 * Fills the contacts screen's view fields from the given source, then releases them when unbind is
 * called once. Each lookup is required, so a missing id fails when the binding is built.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;
import com.dratelix.rudez.npmarket.widgit.wavesidebar.WaveSideBarView;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  protected T target;

  public ContactsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bar_side = finder.findRequiredViewAsType(source, R.id.bar_side, "field 'bar_side'", WaveSideBarView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    // This view is fetched without a type, so any kind of view under v_top is accepted.
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    // The field toolbar is filled from the id view_toolbar, so the two names do not match.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_contacts = finder.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rv_contacts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_side = null;
    target.et_search = null;
    target.v_top = null;
    target.toolbar = null;
    target.rv_contacts = null;
  }
}
