/*
 * Shows the contacts of one department, lets the user search them by keyword or jump to a letter
 * with the side bar, and opens the detail screen for a tapped contact. Each load shows a loading
 * dialog and asks the presenter using the department id and the trimmed search text. The presenter
 * answers through onContractsGet or showError, and both close the dialog and set the empty state.
 * contactList holds the last loaded list, and the letter bar searches it. Department results are
 * not used on this screen.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ContactsAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.ContactsContract;
import com.dratelix.rudez.npmarket.mvp.model.ContactModel;
import com.dratelix.rudez.npmarket.mvp.presenter.ContactsPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;
import com.dratelix.rudez.npmarket.widgit.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts of one department (extra "deptId"), with the letter bar and a search box.
 */
public class ContactsActivity extends RxActivity<ContactsPresenter> implements ContactsContract.View {

    @BindView(R.id.bar_side)
    WaveSideBarView bar_side;
    @BindView(R.id.et_search)
    EditText_Clear et_search;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_contacts)
    RecyclerView rv_contacts;

    /**
     * Created once in initEventAndData; it shows contactList and supplies the tapped item to the
     * click handler.
     */
    ContactsAdapter contactsAdapter;
    /**
     * Starts empty and never becomes null, because onContractsGet replaces a null result with an
     * empty list.
     */
    List<ContactModel> contactList = new ArrayList<>();
    /**
     * Read once from the intent; if the extra is missing it stays null and goes to the presenter
     * unchanged.
     */
    String deptId;

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        deptId = getIntent().getStringExtra("deptId");
        setToolBar(toolbar, "通讯录", true);
        rv_contacts.setLayoutManager(new LinearLayoutManager(thisActivity));
        contactsAdapter = new ContactsAdapter(R.layout.item_contact, thisActivity);
        rv_contacts.setAdapter(contactsAdapter);
        // The staff id of the tapped row is passed to the detail screen as the "staffId" extra.
        contactsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(thisActivity, ContratsDetailsActivity.class);
            intent.putExtra("staffId", contactsAdapter.getItem(position).staffId);
            startActivity(intent);
        });
        // Scrolls so that the first contact whose key equals the chosen letter sits at the top.
        // With keys A, A, B and the letter B, it stops at index 2. A letter that matches no
        // contact does nothing.
        bar_side.setOnSelectIndexItemListener(letter -> {
            for (int i = 0; i < contactList.size(); i++) {
                if (letter.equals(contactList.get(i).getKey())) {
                    ((LinearLayoutManager) rv_contacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Enter counts only on key release, so one press triggers one search instead of two.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                getContacts();
                // Returning true consumes the action, so it is not handled a second time.
                return true;
            }
            return false;
        });
        // The first load runs with an empty search box.
        getContacts();
    }

    void getContacts() {
        // Every load opens the dialog, and both answer paths close it.
        LoadingDialogUtil.creatDefault(thisActivity).show();
        mPresenter.getContacts(deptId, et_search.getText().toString().trim());
    }

    @Override
    public void onContractsGet(List<ContactModel> contactsModel) {
        LoadingDialogUtil.closeLoadingDialog();
        // The whole list is replaced rather than edited, which keeps the letter search in step
        // with what the adapter was given.
        contactList = contactsModel == null ? new ArrayList<>() : contactsModel;
        contactsAdapter.setDataList(contactList);
        contactsAdapter.setNewData(contactList);
        setRvEmpty(rv_contacts, contactsAdapter, 233);
    }

    @Override
    public void onDeptGets(String deptObj) {
    }

    @Override
    public void showError(String msg) {
        LoadingDialogUtil.closeLoadingDialog();
        // On failure contactList is left as it was, and setRvEmpty gets the error code instead of
        // the success one.
        setRvEmpty(rv_contacts, contactsAdapter, 404);
    }
}
